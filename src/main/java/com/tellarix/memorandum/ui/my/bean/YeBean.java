/*
 * Gson fills a yue string, a shoufei_setting string and a list of YueDetailsDTO rows.
 * AccountBalanceAdapter renders those rows by their type code.
 */
package com.tellarix.memorandum.ui.my.bean;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class YeBean {

    @SerializedName("yue")
    public String yue;
    @SerializedName("shoufei_setting")
    public String shoufeiSetting;
    @SerializedName("yue_details")
    public List<YueDetailsDTO> yueDetails;

    public static class YueDetailsDTO {

        @SerializedName("id")
        public int id;
        @SerializedName("uid")
        public int uid;
        @SerializedName("type")
        public int type;
        /**
         * Declared as Object, so Gson stores whatever JSON type arrives; the adapter only uses its
         * string form.
         */
        @SerializedName("price")
        public Object price;
        @SerializedName("createtime")
        public String createtime;
    }
}
