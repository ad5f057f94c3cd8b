/*
 * Issues two requests for VipListBean data and forwards the results to a VipViewer.
 * onmembersettingLst uses the sendRequest overload with a true flag and casts the content to a
 * List of VipListBean. onshengyu uses the plain overload and casts it to a single VipListBean.
 * Both pass failures unchanged to onError. getInstance creates one shared instance lazily.
 */
package com.tellarix.memorandum.ui.my.presenter;

import com.tellarix.memorandum.base.BasePresenter;
import com.tellarix.memorandum.ui.my.bean.VipListBean;
import com.tellarix.memorandum.ui.my.request.MembersettingLstRequest;
import com.tellarix.memorandum.ui.my.request.SyRequest;
import com.tellarix.memorandum.ui.my.viewer.VipViewer;
import com.tellarix.requestlib.BaseRequest;
import com.tellarix.requestlib.BaseResponse;
import com.tellarix.requestlib.OnRequestListener;

import java.util.List;

public class VipPrsenter extends BasePresenter {

    private static VipPrsenter mLoginPresenter;

    public static VipPrsenter getInstance() {
        if (mLoginPresenter == null) {
            mLoginPresenter = new VipPrsenter();
        }
        return mLoginPresenter;
    }
    /**
     * 会员购买列表
     * @param viewer
     */
    public void onmembersettingLst(VipViewer viewer) {
        // Unlike onshengyu, this call adds the true argument and its success handler expects a
        // List, so keep the flag and the cast in step.
        sendRequest(new MembersettingLstRequest(), VipListBean.class,true, new OnRequestListener() {
            @Override
            public void onRequestError(BaseRequest request, BaseResponse response) {
                viewer.onError(response);
            }

            @Override
            public void onRequestSuccessful(BaseRequest request, BaseResponse response) {
                // The cast is unchecked, so element types are not verified here; a wrong element
                // type fails only later, when an item is read as VipListBean.
                viewer.onGetmembersettingLstSuccess((List<VipListBean>) response.getContent());

            }
        });

    }

    public void onshengyu(VipViewer viewer) {
        sendRequest(new SyRequest(), VipListBean.class, new OnRequestListener() {
            @Override
            public void onRequestError(BaseRequest request, BaseResponse response) {
                viewer.onError(response);
            }

            @Override
            public void onRequestSuccessful(BaseRequest request, BaseResponse response) {
                viewer.onGetSySuccess((VipListBean) response.getContent());

            }
        });

    }
}
