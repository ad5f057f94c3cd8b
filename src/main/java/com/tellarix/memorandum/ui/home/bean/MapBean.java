/*
 * Gson target for a JSON reply with status, request_id, message and count at the top level. Its
 * data array lists entries, each with title, address, category, province, city, district and a
 * nested LocationDTO of lat/lng doubles.
 */
package com.tellarix.memorandum.ui.home.bean;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class MapBean {

    @SerializedName("status")
    public int status;
    @SerializedName("request_id")
    public String requestId;
    @SerializedName("message")
    public String message;
    @SerializedName("count")
    public int count;
    @SerializedName("data")
    public List<DataDTO> data;

    public static class DataDTO {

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
         * type and adcode are ints, so Gson accepts a JSON number or a numeric string here but
         * fails on a non-numeric string or a fraction such as 1.5.
         */
        @SerializedName("type")
        public int type;
        @SerializedName("adcode")
        public int adcode;
        @SerializedName("province")
        public String province;
        @SerializedName("city")
        public String city;
        @SerializedName("district")
        public String district;

        /**
         * A missing location key leaves location null; a location without lat or lng leaves that
         * coordinate at 0.0.
         */
        public static class LocationDTO {

            @SerializedName("lat")
            public double lat;
            @SerializedName("lng")
            public double lng;
        }
    }
}
