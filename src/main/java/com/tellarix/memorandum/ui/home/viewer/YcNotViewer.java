/*
 * A single callback, extending BaseViewer, whose success result is one string.
 */
package com.tellarix.memorandum.ui.home.viewer;

import com.tellarix.memorandum.base.BaseViewer;

public interface YcNotViewer extends BaseViewer {

    void onGetDetailSuccess(String msg);


}
