/*
 * Request to api/Home/member_buy_order that carries the current user id, a member setting id and a
 * type string, all annotated by field name.
 */
package com.tellarix.memorandum.ui.my.request;

import com.tellarix.memorandum.LeApplication;
import com.tellarix.requestlib.BaseRequest;
import com.tellarix.requestlib.FieldName;

public class HyDdRequest extends BaseRequest {
    //uid	String	用户id
    //membersetting_id	String	会员设置id
    //type	String	类型

    @FieldName(value = "uid")
    public String uid = LeApplication.getInstance().getUid();

    @FieldName(value = "membersetting_id")
    public String membersetting_id;

    @FieldName(value = "type")
    public String type;

    /**
     * The uid initializer runs before this body, so uid already holds LeApplication's value; the
     * two arguments are stored as given, nulls included.
     */
    public HyDdRequest(String membersetting_id, String type) {
        this.membersetting_id = membersetting_id;
        this.type = type;
    }

    @Override
    public String getUrl() {
        return "api/Home/member_buy_order";
    }


}
