/*
 * Callbacks, extending BaseViewer, that deliver a url string on success or a failure message.
 */
package com.tellarix.memorandum.ui.home.viewer;

import com.tellarix.memorandum.base.BaseViewer;

public interface DcViewer extends BaseViewer {
    void onGetWordSuccess(String url);
    void onGetExlSuccess(String url);

    void onGetFolderFail(String msg);

}
