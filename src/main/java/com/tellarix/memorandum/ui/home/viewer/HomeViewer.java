/*
 * Callbacks, extending BaseViewer, that deliver strings, a NotepadsBean or a NotepadBean.
 */
package com.tellarix.memorandum.ui.home.viewer;

import com.tellarix.memorandum.base.BaseViewer;
import com.tellarix.memorandum.ui.home.bean.NotepadBean;
import com.tellarix.memorandum.ui.home.bean.NotepadsBean;

public interface HomeViewer extends BaseViewer {
    void onGetFolderSuccess(String url);
    void onFail(String msg);
    void onGetFolderFail(String msg);

    void onGetEndSuccess(String msg);
    /**
     * Differs from the next method by its parameter type: NotepadsBean here, NotepadBean there.
     */
    void onGetonNotepadltSuccess(NotepadsBean bean);
    void onGetonNotepadlstSuccess(NotepadBean bean);


}
