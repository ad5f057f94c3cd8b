/*
 * Success delivers a full UserBean, while failure delivers only a message string.
 */
package com.tellarix.memorandum.ui.login.viewer;

import com.tellarix.memorandum.base.BaseViewer;
import com.tellarix.memorandum.ui.login.bean.UserBean;

public interface IloginViewer extends BaseViewer {
    void   onLoginPswSuccess(UserBean userBean);
    void onGetLoginFail(String msg);
}
