/*
 * Request to api/Home/yue_details_shoufei whose only uid field is filled from LeApplication at
 * construction; it takes no caller input.
 */
package com.tellarix.memorandum.ui.my.request;

import com.tellarix.memorandum.LeApplication;
import com.tellarix.requestlib.BaseRequest;
import com.tellarix.requestlib.FieldName;

//  余额列表
public class YeRequest extends BaseRequest {
    //uid	String	用户id

    @FieldName(value = "uid")
    public String uid = LeApplication.getInstance().getUid();

    @Override
    public String getUrl() {
        return "api/Home/yue_details_shoufei";
    }
}
