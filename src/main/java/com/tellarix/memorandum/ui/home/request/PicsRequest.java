/*
 * Describes a call to api/Home/shanchuan whose single files field holds a list of PostFileInfo
 * entries.
 */
package com.tellarix.memorandum.ui.home.request;

import com.tellarix.requestlib.BaseRequest;
import com.tellarix.requestlib.FieldName;
import com.tellarix.requestlib.PostFileInfo;

import java.util.List;

public class PicsRequest extends BaseRequest {

    @FieldName("files")
    public List<PostFileInfo> files ;

    public PicsRequest(List<PostFileInfo> file) {
        // Stores the caller's list reference itself, not a copy.
        files = file;
    }

    @Override
    public String getUrl() {
        return "api/Home/shanchuan";
    }
}
