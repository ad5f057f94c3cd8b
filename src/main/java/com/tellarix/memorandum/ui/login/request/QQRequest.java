/*
 * Request for api/Login/band_mobile sending mobile and code together with the type, nickname,
 * avatar, unionid and qq_openid fields also used by QQLoginRequest.
 */
package com.tellarix.memorandum.ui.login.request;

import com.tellarix.requestlib.BaseRequest;
import com.tellarix.requestlib.FieldName;

public class QQRequest   extends BaseRequest {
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
    @FieldName("mobile")
    public String mobile;
    @FieldName("code")
    public String code;



    /**
     * Parameter order differs from field order: mobile and code come first here but are declared
     * last, so callers must pass them before type.
     */
    public QQRequest(String mobile, String code,String type, String nickname, String avatar, String unionid, String qq_openid) {
        this.type = type;
        this.nickname = nickname;
        this.avatar = avatar;
        this.unionid = unionid;
        this.qq_openid = qq_openid;
        this.mobile = mobile;
        this.code = code;
    }

    @Override
    public String getUrl() {
        return "api/Login/band_mobile";
    }
}
