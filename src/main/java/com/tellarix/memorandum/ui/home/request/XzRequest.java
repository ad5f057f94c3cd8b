/*
 * Describes a call to api/Home/app_download_ocr with a type string and the current uid.
 */
package com.tellarix.memorandum.ui.home.request;

import com.tellarix.memorandum.LeApplication;
import com.tellarix.requestlib.BaseRequest;
import com.tellarix.requestlib.FieldName;

public class XzRequest extends BaseRequest {


    /**
     * uid : 51
     */

    @FieldName("type")
    public String type;
    /**
     * Read from LeApplication at construction; type is the only constructor argument.
     */
    @FieldName("uid")
    public String uid = LeApplication.getInstance().getUid();

    public XzRequest(String type) {
        this.type = type;
    }

    @Override
    public String getUrl() {
        return "api/Home/app_download_ocr";
    }
}
