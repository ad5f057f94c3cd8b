/*
 * View callbacks for four kinds of result: a CszBean list, a ZfBean paired with a type string, a
 * content string with an int type, and a YeBean.
 */
package com.tellarix.memorandum.ui.my.viewer;

import com.tellarix.memorandum.base.BaseViewer;
import com.tellarix.memorandum.ui.my.bean.CszBean;
import com.tellarix.memorandum.ui.my.bean.YeBean;
import com.tellarix.memorandum.ui.my.bean.ZfBean;

import java.util.List;

public interface YeViewer extends BaseViewer {

    //余额列表
    void onGetListSuccess(List<CszBean> list);

    void onGetZfSuccess(ZfBean bean, String type);

    void onGetStringSuccess(String content,int type);

    void onGetYeSuccess(YeBean bean);


}
