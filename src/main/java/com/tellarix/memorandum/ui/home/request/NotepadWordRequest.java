/*
 * Describes a call to api/Home/notepad_word carrying one notepad_ids string and no uid.
 */
package com.tellarix.memorandum.ui.home.request;

import com.tellarix.requestlib.BaseRequest;
import com.tellarix.requestlib.FieldName;

public class NotepadWordRequest extends BaseRequest {
    /**
     * notepad_ids : 1,134,128
     */

    @FieldName("notepad_ids")
    public String notepad_ids;

    /**
     * Several ids go in as one string, which the constructor stores unchanged.
     */
    public NotepadWordRequest(String notepad_ids) {
        this.notepad_ids = notepad_ids;
    }

    @Override
    public String getUrl() {
        return "api/Home/notepad_word";
    }
}
