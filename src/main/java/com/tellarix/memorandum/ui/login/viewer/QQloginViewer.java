/*
 * One success callback, onqqLoginSuccess, handing over the resulting UserBean.
 */
package com.tellarix.memorandum.ui.login.viewer;

import com.tellarix.memorandum.base.BaseViewer;
import com.tellarix.memorandum.ui.login.bean.UserBean;

public interface QQloginViewer extends BaseViewer {
    void onqqLoginSuccess(UserBean userBean);
}
