/*
 * Request for api/Login/get_sendsms holding one mobile field; getUrl returns a relative path with
 * no leading slash.
 */
package com.tellarix.memorandum.ui.login.request;

import com.tellarix.requestlib.BaseRequest;
import com.tellarix.requestlib.FieldName;

public class GetCodeRequest  extends BaseRequest {
    @FieldName("mobile")
    public String mobile;

    public GetCodeRequest(String mobile) {
        this.mobile = mobile;
    }

    @Override
    public String getUrl() {
        return "api/Login/get_sendsms";
    }


}
