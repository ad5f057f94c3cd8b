/*
 * Describes a call to api/Home/del_folder naming one folder id together with the current uid.
 */
package com.tellarix.memorandum.ui.home.request;

import com.tellarix.memorandum.LeApplication;
import com.tellarix.requestlib.BaseRequest;
import com.tellarix.requestlib.FieldName;

public class DelFolderRequest extends BaseRequest {

    /**
     * folder_id : 2
     * uid : 1
     */

    @FieldName("folder_id")
    public String folder_id;
    /**
     * Filled from LeApplication when the request object is constructed.
     */
    @FieldName("uid")
    public String uid = LeApplication.getInstance().getUid();

    public DelFolderRequest(String folder_id) {
        this.folder_id = folder_id;
    }

    @Override
    public String getUrl() {
        return "api/Home/del_folder";
    }
}
