/*
 * Describes a call to api/Home/add_folder with a folder name, a pid and a uid read from
 * LeApplication when the object is constructed.
 */
package com.tellarix.memorandum.ui.home.request;

import com.tellarix.memorandum.LeApplication;
import com.tellarix.requestlib.BaseRequest;
import com.tellarix.requestlib.FieldName;

public class FolderRequest extends BaseRequest {


    /**
     * uid : 用户id
     * name : 1层
     * pid : 0
     */

    @FieldName("uid")
    public String uid = LeApplication.getInstance().getUid();
    @FieldName("name")
    public String name;
    /**
     * Kept as a String like the other fields, so the caller formats any number.
     */
    @FieldName("pid")
    public String pid;

    public FolderRequest(String uid, String name, String pid) {
        this.name = name;
        this.pid = pid;
    }

    @Override
    public String getUrl() {
        return "api/Home/add_folder";
    }
}
