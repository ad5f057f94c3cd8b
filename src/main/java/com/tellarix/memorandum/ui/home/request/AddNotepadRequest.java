/*
 * Describes a call to api/Home/add_notepad with folder, name, address, point and time strings,
 * plus a uid read from LeApplication when the object is constructed.
 */
package com.tellarix.memorandum.ui.home.request;

import com.tellarix.memorandum.LeApplication;
import com.tellarix.requestlib.BaseRequest;
import com.tellarix.requestlib.FieldName;

/**
 * Description 添加记事本请求
 */
public class AddNotepadRequest extends BaseRequest {


    /**
     * uid : 用户id
     * name : 原色
     * folder_id : 文件夹
     * time : 时间
     * address : 地址
     * point : 坐标
     */

    @FieldName("uid")
    public String uid = LeApplication.getInstance().getUid();
    @FieldName("folder_id")
    public String folder_id;
    @FieldName("name")
    public String name;
    @FieldName("address")
    public String address;
    @FieldName("point")
    public String point;
    @FieldName("time")
    public String time;




    /**
     * All five arguments are strings in a fixed order, folder_id first and time last; uid is not
     * among them and keeps its initializer value.
     */
    public AddNotepadRequest(String folder_id, String name, String address, String point, String time) {
        this.folder_id = folder_id;
        this.name = name;
        this.address = address;
        this.point = point;
        this.time = time;
    }

    @Override
    public String getUrl() {
        return "api/Home/add_notepad";
    }
}
