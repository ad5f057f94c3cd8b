/*
 * Describes a call to api/Home/upd_notepad with the same name, address, point and time fields as
 * AddNotepadRequest, but keyed by notepad_id instead of folder_id and with no uid.
 */
package com.tellarix.memorandum.ui.home.request;

import com.tellarix.requestlib.BaseRequest;
import com.tellarix.requestlib.FieldName;

public class EditNotepadRequest extends BaseRequest {
    /**
     * notepad_id : 1
     * name : 原色
     * address : 地址
     * point : 坐标
     * time : 时间
     */

    @FieldName("notepad_id")
    public String notepad_id;
    @FieldName("name")
    public String name;
    @FieldName("address")
    public String address;
    @FieldName("point")
    public String point;
    @FieldName("time")
    public String time;

    /**
     * The order matches AddNotepadRequest's constructor, with notepad_id in place of folder_id.
     */
    public EditNotepadRequest(String notepad_id, String name, String address, String point, String time) {
        this.notepad_id = notepad_id;
        this.name = name;
        this.address = address;
        this.point = point;
        this.time = time;
    }

    @Override
    public String getUrl() {
        return "api/Home/upd_notepad";
    }
}
