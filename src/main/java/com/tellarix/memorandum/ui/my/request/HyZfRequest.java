/*
 * Request to api/Home/zhifu that pairs a payment type with an order id, both set by the
 * constructor; unlike the order requests, it carries no uid field.
 */
package com.tellarix.memorandum.ui.my.request;

import com.tellarix.requestlib.BaseRequest;
import com.tellarix.requestlib.FieldName;

public class HyZfRequest extends BaseRequest {
    //type	String	支付方式
    //order_id	String	订单id

    @FieldName(value = "type")
    public String type;
    @FieldName(value = "order_id")
    public String order_id;

    public HyZfRequest(String type, String order_id) {
        this.type = type;
        this.order_id = order_id;
    }

    @Override
    public String getUrl() {
        return "api/Home/zhifu";
    }
}
