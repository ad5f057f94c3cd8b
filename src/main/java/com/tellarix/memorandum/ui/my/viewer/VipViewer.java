/*
 * View callbacks for two results: a list of VipListBean entries, and a single VipListBean.
 */
package com.tellarix.memorandum.ui.my.viewer;

import com.tellarix.memorandum.base.BaseViewer;
import com.tellarix.memorandum.ui.my.bean.VipListBean;

import java.util.List;

public interface VipViewer extends BaseViewer {
    //VIP列表
    void onGetmembersettingLstSuccess(List<VipListBean> list);

    //天数
    void onGetSySuccess(VipListBean bean);
}
