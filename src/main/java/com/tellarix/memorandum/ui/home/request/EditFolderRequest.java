/*
 * Describes a call to api/Home/upd_folder_name that sends a new name for one folder, without a uid
 * field.
 */
package com.tellarix.memorandum.ui.home.request;

import com.tellarix.requestlib.BaseRequest;
import com.tellarix.requestlib.FieldName;

public class EditFolderRequest extends BaseRequest {


    /**
     * name : 2
     * folder_id : 13
     */

    @FieldName("name")
    public String name;
    @FieldName("folder_id")
    public String folder_id;

    /**
     * The argument order is folder_id then name, the reverse of the order the fields are declared
     * in.
     */
    public EditFolderRequest(String folder_id, String name) {
        this.name = name;
        this.folder_id = folder_id;
    }

    @Override
    public String getUrl() {
        return "api/Home/upd_folder_name";
    }
}
