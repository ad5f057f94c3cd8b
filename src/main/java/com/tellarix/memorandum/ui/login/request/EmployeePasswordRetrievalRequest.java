/*
 * Request for api/Login/submitpassword carrying mobile, pass and code, each tagged with a
 * @FieldName key equal to its field name.
 */
package com.tellarix.memorandum.ui.login.request;

import com.tellarix.requestlib.BaseRequest;
import com.tellarix.requestlib.FieldName;

public class EmployeePasswordRetrievalRequest extends BaseRequest {
    @FieldName("mobile")
    public String mobile;
    @FieldName("pass")
    public String pass;
    @FieldName("code")
    public String code;


    /**
     * Arguments are stored unchanged, in the same order as the field declarations.
     */
    public EmployeePasswordRetrievalRequest(String mobile, String pass , String code) {
        this.mobile = mobile;
        this.pass = pass;
        this.code = code;
    }

    @Override
    public String getUrl() {
        return "api/Login/submitpassword";
    }
}
