/*
 * Describes a request to api/Home/content whose single parameter, annotated as "type", is set only
 * through the constructor.
 */
package com.tellarix.memorandum.ui.my.request;

import com.tellarix.requestlib.BaseRequest;
import com.tellarix.requestlib.FieldName;

//  关于我们
public class AboutRequest extends BaseRequest {

    //type	内容类型

    @FieldName(value = "type")
    public String type;

    public AboutRequest(String type){

        this.type = type;

    }

    @Override
    public String getUrl() {
        return "api/Home/content";
    }
}
