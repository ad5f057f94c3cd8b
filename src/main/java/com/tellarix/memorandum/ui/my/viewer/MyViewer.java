/*
 * Single-callback view contract that receives a MyBean result.
 */
package com.tellarix.memorandum.ui.my.viewer;

import com.tellarix.memorandum.base.BaseViewer;
import com.tellarix.memorandum.ui.my.bean.MyBean;

public interface MyViewer extends BaseViewer {

    void onGetinfoSuccess(MyBean bean);

}
