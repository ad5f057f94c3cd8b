/*
 * A single callback, extending BaseViewer, that receives a NotepadDetailBean on success.
 */
package com.tellarix.memorandum.ui.home.viewer;

import com.tellarix.memorandum.base.BaseViewer;
import com.tellarix.memorandum.ui.home.bean.NotepadDetailBean;

public interface DetailNotViewer extends BaseViewer {
    void onGetDetailSuccess(NotepadDetailBean bean);


}
