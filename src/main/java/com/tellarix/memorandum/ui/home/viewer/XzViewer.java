/*
 * Callbacks, extending BaseViewer: success passes type, title and url strings, and failure passes
 * a message.
 */
package com.tellarix.memorandum.ui.home.viewer;

import com.tellarix.memorandum.base.BaseViewer;

public interface XzViewer extends BaseViewer {
    void onGetxzSuccess(String type,String title,String url);
    void onGetxzFail(String msg);
}
