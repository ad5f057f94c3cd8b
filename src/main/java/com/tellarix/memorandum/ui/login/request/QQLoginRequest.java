/*
 * Request for api/Login/wxregister carrying type, nickname, avatar, unionid and qq_openid, each
 * under a @FieldName key equal to its field name.
 */
package com.tellarix.memorandum.ui.login.request;

import com.tellarix.requestlib.BaseRequest;
import com.tellarix.requestlib.FieldName;

public class QQLoginRequest   extends BaseRequest {
    @FieldName("type")
    public String type;
    @FieldName("nickname")
    public String nickname;
    @FieldName("avatar")
    public String avatar;
    @FieldName("unionid")
    public String unionid;
    @FieldName("qq_openid")
    public String qq_openid;



    /**
     * Parameters map one-to-one, in declaration order, onto the fields; QQRequest uses the same
     * five and adds mobile and code.
     */
    public QQLoginRequest(String type, String nickname, String avatar, String unionid, String qq_openid) {
        this.type = type;
        this.nickname = nickname;
        this.avatar = avatar;
        this.unionid = unionid;
        this.qq_openid = qq_openid;
    }

    @Override
    public String getUrl() {
        return "api/Login/wxregister";
    }
}
