/*
 * Request to api/Home/my_data whose only field, uid, is copied from LeApplication when the object
 * is constructed.
 */
package com.tellarix.memorandum.ui.my.request;

import com.tellarix.memorandum.LeApplication;
import com.tellarix.requestlib.BaseRequest;
import com.tellarix.requestlib.FieldName;

public class MydataRequest extends BaseRequest {

    //uid	用户id

    @FieldName(value = "uid")
    public String uid = LeApplication.getInstance().getUid();

    @Override
    public String getUrl() {
        return "api/Home/my_data";
    }
}
