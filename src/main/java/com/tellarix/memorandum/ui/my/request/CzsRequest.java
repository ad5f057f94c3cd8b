/*
 * Parameterless request that does nothing but name the api/Home/czsetting_lst endpoint.
 */
package com.tellarix.memorandum.ui.my.request;

import com.tellarix.requestlib.BaseRequest;

public class CzsRequest extends BaseRequest {

    @Override
    public String getUrl() {
        return "api/Home/czsetting_lst";
    }
}
