/*
 * Describes a call to api/Home/notepad_del with only a notepad id list and no uid field.
 */
package com.tellarix.memorandum.ui.home.request;

import com.tellarix.requestlib.BaseRequest;
import com.tellarix.requestlib.FieldName;

public class DelNoteRequest extends BaseRequest {

    /**
     * notepad_ids : 1,134,128
     */

    @FieldName("notepad_ids")
    public String notepad_ids;

    /**
     * The string is stored as given, so joining several ids is left to the caller.
     */
    public DelNoteRequest(String notepad_ids) {
        this.notepad_ids = notepad_ids;
    }

    @Override
    public String getUrl() {
        return "api/Home/notepad_del";
    }
}
