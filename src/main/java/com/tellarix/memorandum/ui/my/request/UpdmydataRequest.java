/*
 * Request to api/Home/upd_my_data that carries the current user id plus a new avatar string and
 * nickname.
 */
package com.tellarix.memorandum.ui.my.request;

import com.tellarix.memorandum.LeApplication;
import com.tellarix.requestlib.BaseRequest;
import com.tellarix.requestlib.FieldName;

//修改个人信息
public class UpdmydataRequest extends BaseRequest {


    /**
     * Field initializers run before this body, so uid is already filled from LeApplication; avatar
     * and nickname are stored exactly as passed.
     */
    public UpdmydataRequest(String avatar, String nickname){

        this.avatar = avatar;
        this.nickname = nickname;

    }

    //uid	用户id
    @FieldName(value = "uid")
    public String uid = LeApplication.getInstance().getUid();

    //avatar	String	头像地址字符串
    @FieldName(value = "avatar")
    public String avatar;

    //nickname	String	用户昵称
    @FieldName(value = "nickname")
    public String nickname;



    @Override
    public String getUrl() {
        return "api/Home/upd_my_data";
    }
}
