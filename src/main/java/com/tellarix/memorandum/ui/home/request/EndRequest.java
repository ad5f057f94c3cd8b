/*
 * Describes a call to api/Home/is_member_end that sends only the current uid.
 */
package com.tellarix.memorandum.ui.home.request;

import com.tellarix.memorandum.LeApplication;
import com.tellarix.requestlib.BaseRequest;
import com.tellarix.requestlib.FieldName;

/**
 * There is no explicit constructor, so the default one leaves uid as the only value.
 */
public class EndRequest extends BaseRequest {

    /**
     * uid : 1
     */

    @FieldName("uid")
    public String uid = LeApplication.getInstance().getUid();



    @Override
    public String getUrl() {
        return "api/Home/is_member_end";
    }
}
