/*
 * Describes a call to api/Home/create_zip with a notepad_ids string and a type code for the export
 * format.
 */
package com.tellarix.memorandum.ui.home.request;

import com.tellarix.requestlib.BaseRequest;
import com.tellarix.requestlib.FieldName;

public class NotepadZipRequest extends BaseRequest {

    /**
     * notepad_ids : 1,134,128
     * type : 	1=>导出PDF,2=>导出Word,3=>导出EXCEL，4=>导出图片
     */

    @FieldName("notepad_ids")
    public String notepad_ids;
    @FieldName("type")
    public String type;

    /**
     * The type code is a String, for example "1", not an int.
     */
    public NotepadZipRequest(String notepad_ids, String type) {
        this.notepad_ids = notepad_ids;
        this.type = type;
    }

    @Override
    public String getUrl() {
        return "api/Home/create_zip";
    }

}
