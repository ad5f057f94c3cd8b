/*
 * Holds one user record filled by Gson. Camel-case fields are mapped from underscored JSON keys,
 * for example dau_times into dauTimes. The id, type, counts and membersettingId are ints, while
 * yue and etime stay as strings.
 */
package com.tellarix.memorandum.ui.my.bean;

import com.google.gson.annotations.SerializedName;

public class MyBean {

    @SerializedName("id")
    public int id;
    @SerializedName("type")
    public int type;
    @SerializedName("unionid")
    public String unionid;
    @SerializedName("mobile")
    public String mobile;
    @SerializedName("avatar")
    public String avatar;
    @SerializedName("nickname")
    public String nickname;
    @SerializedName("dau_times")
    public int dauTimes;
    @SerializedName("ocr_times")
    public int ocrTimes;
    @SerializedName("yue")
    public String yue;
    @SerializedName("membersetting_id")
    public int membersettingId;
    @SerializedName("membersetting_name")
    public String membersettingName;
    @SerializedName("etime")
    public String etime;
}
