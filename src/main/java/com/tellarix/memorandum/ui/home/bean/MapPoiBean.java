/*
 * Gson target, Serializable at every level, for a JSON reply whose data array lists entries with
 * title, address, category, tel, a lat/lng location, a distance and an ad_info block. Unlike
 * MapBean, province, city, district and adcode sit under ad_info rather than directly on each
 * entry.
 */
package com.tellarix.memorandum.ui.home.bean;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class MapPoiBean implements Serializable {

    @SerializedName("status")
    public int status;
    @SerializedName("message")
    public String message;
    @SerializedName("request_id")
    public String requestId;
    @SerializedName("count")
    public int count;
    @SerializedName("data")
    public List<DataDTO> data;

    public static class DataDTO implements Serializable {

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
        /**
         * Read from the key _distance into an int. Gson rejects a fractional value such as 12.5
         * here, while 12 or 12.0 parse to 12.
         */
        @SerializedName("_distance")
        public int distance;
        @SerializedName("ad_info")
        public AdInfoDTO adInfo;
        @SerializedName("tel")
        public String tel;

        public static class LocationDTO implements Serializable {

            @SerializedName("lat")
            public double lat;
            @SerializedName("lng")
            public double lng;
        }

        /**
         * Missing ad_info leaves adInfo null, so code reading province or city through it must
         * check for null first.
         */
        public static class AdInfoDTO implements Serializable{

            @SerializedName("province")
            public String province;
            @SerializedName("city")
            public String city;
            @SerializedName("district")
            public String district;
            @SerializedName("adcode")
            public int adcode;
        }
    }
}
