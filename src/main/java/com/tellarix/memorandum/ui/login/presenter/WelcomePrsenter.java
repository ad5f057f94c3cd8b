/*
 * Sends a no-argument start request through BasePresenter.sendRequest from one lazily created
 * shared instance, expecting String content, and forwards the outcome to an IGetStartViewer.
 */
package com.tellarix.memorandum.ui.login.presenter;

import com.tellarix.memorandum.base.BasePresenter;
import com.tellarix.memorandum.ui.login.request.GetStartRequest;
import com.tellarix.memorandum.ui.login.viewer.IGetStartViewer;
import com.tellarix.requestlib.BaseRequest;
import com.tellarix.requestlib.BaseResponse;
import com.tellarix.requestlib.OnRequestListener;

public class WelcomePrsenter extends BasePresenter {
    private static WelcomePrsenter mLoginPresenter;

    public static WelcomePrsenter getInstance() {
        if (mLoginPresenter == null) {
            mLoginPresenter = new WelcomePrsenter();
        }
        return mLoginPresenter;
    }

    /**
     * 引导交互检测
     *
     * @param viewer
     */
    public void onGetstart(IGetStartViewer viewer) {
        // The results reuse the code-style callbacks on IGetStartViewer: success passes the
        // content string, and an error passes only the message.
        sendRequest(new GetStartRequest(), String.class, new OnRequestListener<String>() {
            @Override
            public void onRequestError(BaseRequest request, BaseResponse response) {
                viewer.onGetCodeFail(response.getMsg());
            }

            @Override
            public void onRequestSuccessful(BaseRequest request, BaseResponse<String> response) {
                viewer.onGetCodeSuccess(response.getContent());
            }
        });
    }
}
