/*
 * Builds a call to api/Home/add_upd_notepad_content carrying a notepad id, content text, a fixed
 * type and the current uid.
 */
package com.tellarix.memorandum.ui.home.request;

import com.tellarix.memorandum.LeApplication;
import com.tellarix.requestlib.BaseRequest;
import com.tellarix.requestlib.FieldName;

public class AddNotepadContentRequest extends BaseRequest {

    /**
     * notepad_id : 1
     * content : 内容
     * type : 2
     * uid : 18
     */

    @FieldName("notepad_id")
    public String notepad_id;
    @FieldName("content")
    public String content;
    @FieldName("type")
    public String type;
    /**
     * The uid is filled from LeApplication when the request object is constructed, before the
     * constructor body runs.
     */
    @FieldName("uid")
    public String uid = LeApplication.getInstance().getUid();

    public AddNotepadContentRequest(String notepad_id,String content) {
        this.notepad_id = notepad_id;
        this.content = content;
        // There is no type parameter, so this constructor always sends "2".
        this.type = "2";
    }

    @Override
    public String getUrl() {
        return "api/Home/add_upd_notepad_content";
    }
}
