/*
 * Describes one entry filled by Gson, with money, prices, time, day and discount kept as strings
 * and createtime as an int. It implements Serializable, so an instance can travel through Java
 * serialization. VipPrsenter requests this type both as a list and as a single object.
 */
package com.tellarix.memorandum.ui.my.bean;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class VipListBean implements Serializable {

    @SerializedName("content")
    public String content;
    @SerializedName("id")
    public int id;
    @SerializedName("name")
    public String name;
    @SerializedName("money")
    public String money;
    @SerializedName("time")
    public String time;
    @SerializedName("now_price")
    public String nowPrice;
    @SerializedName("lod_price")
    public String lodPrice;
    @SerializedName("createtime")
    public int createtime;
    @SerializedName("aBloon")
    public boolean aBloon;
    @SerializedName("day")
    public String day;
    @SerializedName("zhekou")
    public String zhekou;
    @SerializedName("price1")
    public String price1;
    @SerializedName("price2")
    public String price2;


}
