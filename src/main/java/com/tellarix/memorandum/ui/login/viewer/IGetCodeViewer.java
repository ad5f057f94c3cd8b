/*
 * Two callbacks, success and failure, each receiving a message string.
 */
package com.tellarix.memorandum.ui.login.viewer;

import com.tellarix.memorandum.base.BaseViewer;

public interface IGetCodeViewer extends BaseViewer {
    void  onGetCodeSuccess(String  message);
    void  onGetCodeFail(String  message);
}
