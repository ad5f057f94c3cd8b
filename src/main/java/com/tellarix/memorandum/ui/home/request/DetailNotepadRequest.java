/*
 * Describes a call to api/Home/notepad_details for a single notepad id; no uid field is declared.
 */
package com.tellarix.memorandum.ui.home.request;

import com.tellarix.requestlib.BaseRequest;
import com.tellarix.requestlib.FieldName;

public class DetailNotepadRequest extends BaseRequest {
    /**
     * notepad_id : 1
     */

    @FieldName("notepad_id")
    public String notepad_id;

    /**
     * The caller must turn numeric ids into a String before passing them.
     */
    public DetailNotepadRequest(String notepad_id) {
        this.notepad_id = notepad_id;
    }

    @Override
    public String getUrl() {
        return "api/Home/notepad_details";
    }
}
