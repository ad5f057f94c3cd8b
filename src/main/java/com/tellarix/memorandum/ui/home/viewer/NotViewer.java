/*
 * Callbacks, extending BaseViewer: one for failure, and three for success that each pass a url,
 * two of them with a message too.
 */
package com.tellarix.memorandum.ui.home.viewer;

import com.tellarix.memorandum.base.BaseViewer;

public interface NotViewer extends BaseViewer {
    void onGetFail(String msg);
    void onGetFolderSuccess(String msg,String url);
    void onGetFolderCountSuccess(String url);
    void onGetUpdateSuccess(String msg,String url);

}
