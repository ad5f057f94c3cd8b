/*
 * Describes a call to api/Home/notepad_excel with a single notepad_ids string; only the path
 * differs from NotepadWordRequest and DelNoteRequest.
 */
package com.tellarix.memorandum.ui.home.request;

import com.tellarix.requestlib.BaseRequest;
import com.tellarix.requestlib.FieldName;

public class NotepadExlRequest extends BaseRequest {

    /**
     * notepad_ids : 1,134,128
     */

    @FieldName("notepad_ids")
    public String notepad_ids;

    public NotepadExlRequest(String notepad_ids) {
        this.notepad_ids = notepad_ids;
    }

    @Override
    public String getUrl() {
        return "api/Home/notepad_excel";
    }
}
