/*
 * Request to api/Home/shengyu_day_money; the empty constructor leaves uid to its initializer,
 * which reads LeApplication at construction time.
 */
package com.tellarix.memorandum.ui.my.request;

import com.tellarix.memorandum.LeApplication;
import com.tellarix.requestlib.BaseRequest;
import com.tellarix.requestlib.FieldName;

public class SyRequest extends BaseRequest {

    //uid	String	用户id

    public SyRequest(){

    }

    @FieldName(value = "uid")
    public String uid = LeApplication.getInstance().getUid();

    @Override
    public String getUrl() {
        return "api/Home/shengyu_day_money";
    }
}
