/*
 * Declares the same two message callbacks as IGetCodeViewer, under identical names.
 */
package com.tellarix.memorandum.ui.login.viewer;

import com.tellarix.memorandum.base.BaseViewer;

public interface IGetStartViewer extends BaseViewer {
    void  onGetCodeSuccess(String  message);
    void  onGetCodeFail(String  message);
}
