/*
 * Holds the user record the server returns on registration and login. Gson maps each JSON key
 * named in @SerializedName, mostly snake_case, onto a public field. Implementing Serializable lets
 * the object be written with Java serialization.
 */
package com.tellarix.memorandum.ui.login.bean;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class UserBean implements Serializable {

	@SerializedName("etime")
	public int etime;

	@SerializedName("membersetting_id")
	public int membersettingId;

	@SerializedName("is_app")
	public int isApp;

	@SerializedName("type2")
	public int type2;

	@SerializedName("unionid")
	public String unionid;

	@SerializedName("openid")
	public String openid;

	@SerializedName("nickname")
	public String nickname;

	/**
	 * Typed Object, so Gson keeps whatever JSON value arrives (number, string, object or null)
	 * without a fixed type.
	 */
	@SerializedName("etime2")
	public Object etime2;

	@SerializedName("id")
	public String id;

	@SerializedName("ocr_times")
	public int ocrTimes;

	@SerializedName("qqopenid")
	public String qqopenid;

	@SerializedName("type")
	public int type;

	@SerializedName("wx_openid")
	public String wxOpenid;

	@SerializedName("membersetting_name")
	public String membersettingName;

	@SerializedName("createtime")
	public int createtime;

	@SerializedName("yue")
	public String yue;

	@SerializedName("dau_times")
	public int dauTimes;

	@SerializedName("create_times")
	public int createTimes;

	@SerializedName("avatar")
	public String avatar;

	@SerializedName("mobile")
	public String mobile;
}
