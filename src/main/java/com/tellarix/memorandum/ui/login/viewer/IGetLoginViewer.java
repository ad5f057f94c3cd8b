/*
 * Single callback added to BaseViewer that passes a message string.
 */
package com.tellarix.memorandum.ui.login.viewer;

import com.tellarix.memorandum.base.BaseViewer;

public interface IGetLoginViewer extends BaseViewer {
    void  onGetEmployeePasswordRetrievalSuccess(String  message);
}
