/*
 * Declares no fields; getUrl returns api/Home/start as the request path.
 */
package com.tellarix.memorandum.ui.login.request;

import com.tellarix.requestlib.BaseRequest;

public class GetStartRequest   extends BaseRequest {

    @Override
    public String getUrl() {
        return "api/Home/start";
    }


}
