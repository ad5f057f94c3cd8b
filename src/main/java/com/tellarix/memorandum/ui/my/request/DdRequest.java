/*
 * Request to api/Home/yue_buy_order that carries the current user id together with a caller-chosen
 * setting id.
 */
package com.tellarix.memorandum.ui.my.request;

import com.tellarix.memorandum.LeApplication;
import com.tellarix.requestlib.BaseRequest;
import com.tellarix.requestlib.FieldName;

public class DdRequest extends BaseRequest {

    //uid	String	用户id
    //czsetting_id	String	设置id

    @FieldName(value = "uid")
    public String uid = LeApplication.getInstance().getUid();

    @FieldName(value = "czsetting_id")
    public String czsetting_id ;

    /**
     * uid is taken from LeApplication when this object is constructed, not when the request is
     * sent; only the setting id comes from the caller.
     */
    public DdRequest(String czsetting_id){
        this.czsetting_id = czsetting_id;
    }

    @Override
    public String getUrl() {
        return "api/Home/yue_buy_order";
    }
}
