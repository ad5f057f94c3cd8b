/*
 * Request for api/Login/register with mobile, code and pass fields under matching @FieldName keys.
 */
package com.tellarix.memorandum.ui.login.request;

import com.tellarix.requestlib.BaseRequest;
import com.tellarix.requestlib.FieldName;

public class RegisterRequest    extends BaseRequest {
    @FieldName("mobile")
    public String mobile;
    @FieldName("code")
    public String code;
    @FieldName("pass")
    public String pass;


    /**
     * The argument order is mobile, code, pass, unlike the mobile, pass, code order of
     * EmployeePasswordRetrievalRequest.
     */
    public RegisterRequest(String mobile, String code, String pass) {
        this.mobile = mobile;
        this.code = code;
        this.pass = pass;
    }

    @Override
    public String getUrl() {
        return "api/Login/register";
    }


}
