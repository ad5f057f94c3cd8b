/*
 * Callback contract for a view that receives a UserBean result and, through a separate method, a
 * content string.
 */
package com.tellarix.memorandum.ui.my.viewer;

import com.tellarix.memorandum.base.BaseViewer;
import com.tellarix.memorandum.ui.login.bean.UserBean;

public interface IGetMyInfoViewer extends BaseViewer {

    void onGetSuccess(UserBean bean);


    void onGetAboutSuccess(String content);
}
