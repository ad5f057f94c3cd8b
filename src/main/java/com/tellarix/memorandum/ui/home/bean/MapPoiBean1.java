/*
 * Gson target, Serializable at every level, for a JSON reply that wraps its list in a result
 * object: result.poi_count gives a count and result.pois gives the entries. Each PoisDTO carries
 * title, address, category, a lat/lng location, the _distance and _dir_desc values and an ad_info
 * block.
 */
package com.tellarix.memorandum.ui.home.bean;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class MapPoiBean1 implements Serializable {

    @SerializedName("status")
    public int status;
    @SerializedName("message")
    public String message;
    @SerializedName("request_id")
    public String requestId;
    @SerializedName("result")
    public ResultDTO result;

    public static class ResultDTO implements Serializable {

        @SerializedName("poi_count")
        public int poiCount;
        @SerializedName("pois")
        public List<PoisDTO> pois;

        public static class PoisDTO implements Serializable {

            @SerializedName("id")
            public String id;
            @SerializedName("title")
            public String title;
            @SerializedName("address")
            public String address;
            @SerializedName("category")
            public String category;
            @SerializedName("location")
            public LocationDTO location;
            @SerializedName("_distance")
            public int distance;
            @SerializedName("_dir_desc")
            public String dirDesc;
            @SerializedName("ad_info")
            public AdInfoDTO adInfo;

            public static class LocationDTO implements Serializable {

                @SerializedName("lat")
                public double lat;
                @SerializedName("lng")
                public double lng;
            }

            public static class AdInfoDTO implements Serializable {

                /**
                 * adcode is a String here, whereas MapBean and MapPoiBean read it as an int. Gson
                 * turns a JSON number such as 42 into the text "42", so either JSON form parses.
                 */
                @SerializedName("adcode")
                public String adcode;
                @SerializedName("province")
                public String province;
                @SerializedName("city")
                public String city;
                @SerializedName("district")
                public String district;
            }
        }
    }
}
