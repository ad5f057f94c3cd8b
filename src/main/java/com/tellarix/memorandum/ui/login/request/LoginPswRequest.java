/*
 * Request for api/Login/login with mobile and pass fields, each tagged by @FieldName.
 */
package com.tellarix.memorandum.ui.login.request;

import com.tellarix.requestlib.BaseRequest;
import com.tellarix.requestlib.FieldName;

public class LoginPswRequest     extends BaseRequest {
    @FieldName("mobile")
    public String mobile;
    @FieldName("pass")
    public String pass;


    /**
     * The constructor fills both fields directly, and nulls are stored as given.
     */
    public LoginPswRequest(String mobile, String pass) {
        this.mobile = mobile;
        this.pass = pass;
    }

    @Override
    public String getUrl() {
        return "api/Login/login";
    }
}
