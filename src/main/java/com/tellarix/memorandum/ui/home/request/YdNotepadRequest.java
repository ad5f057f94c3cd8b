/*
 * Describes a call to api/Home/move_notepad with a folder_id and a notepad_ids string, without a
 * uid.
 */
package com.tellarix.memorandum.ui.home.request;

import com.tellarix.requestlib.BaseRequest;
import com.tellarix.requestlib.FieldName;

public class YdNotepadRequest extends BaseRequest {


    /**
     * notepad_ids : 104
     * folder_id : 99
     */

    @FieldName("folder_id")
    public String folder_id;
    @FieldName("notepad_ids")
    public String notepad_ids;

    /**
     * folder_id comes first, and the second argument fills notepad_ids.
     */
    public YdNotepadRequest(String folder_id, String notepad_id) {
        notepad_ids = notepad_id;
        this.folder_id = folder_id;

    }


    @Override
    public String getUrl() {
        return "api/Home/move_notepad";
    }
}
