/*
 * Single success callback delivering a UserBean, in addition to whatever BaseViewer declares.
 */
package com.tellarix.memorandum.ui.login.viewer;

import com.tellarix.memorandum.base.BaseViewer;
import com.tellarix.memorandum.ui.login.bean.UserBean;

public interface IRegisterViewer   extends BaseViewer {
    void onRegisterSuccess(UserBean userBean);
}
