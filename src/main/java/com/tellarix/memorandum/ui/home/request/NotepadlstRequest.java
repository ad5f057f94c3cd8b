/*
 * Describes a call to api/Home/notepad_lst that sends a search name, a folder id, group and sort
 * flags, and a uid read from LeApplication when the object is constructed.
 */
package com.tellarix.memorandum.ui.home.request;

import com.tellarix.memorandum.LeApplication;
import com.tellarix.requestlib.BaseRequest;
import com.tellarix.requestlib.FieldName;

/**
 * Description 记事本列表请求
 */
public class NotepadlstRequest extends BaseRequest {


    /**
     * uid : 用户id
     * name : 搜索
     * is_group : 1/2  1 全部,2 收藏
     * is_soft : 1/0 1排序   0不排序
     * folder_id : 目录ID
     */

    @FieldName("uid")
    public String uid = LeApplication.getInstance().getUid();
    @FieldName("name")
    public String name;
    @FieldName("is_group")
    public String is_group;
    @FieldName("folder_id")
    public String folder_id;
    @FieldName("is_soft")
    public String is_soft;



    /**
     * The parameter order is uid, name, folder_id, is_soft, is_group, which differs from the field
     * order, so is_soft and is_group are easy to swap.
     */
    public NotepadlstRequest(String uid, String name, String folder_id, String is_soft, String is_group) {
        this.name = name;
        this.folder_id = folder_id;
        this.is_group = is_group;
        this.is_soft = is_soft;
    }

    @Override
    public String getUrl() {
        return "api/Home/notepad_lst";
    }
}
