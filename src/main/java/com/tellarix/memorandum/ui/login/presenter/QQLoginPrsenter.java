/*
 * Sends QQ-based login requests through BasePresenter.sendRequest from one lazily created shared
 * instance. Both methods expect a UserBean and report to the same QQloginViewer callbacks: success
 * goes to onqqLoginSuccess with the content, and failure goes to onError with the full response.
 * onQQLogin sends only the QQ profile fields, while getQQ also sends a mobile number and a
 * verification code.
 */
package com.tellarix.memorandum.ui.login.presenter;

import com.tellarix.memorandum.base.BasePresenter;
import com.tellarix.memorandum.ui.login.bean.UserBean;
import com.tellarix.memorandum.ui.login.request.QQLoginRequest;
import com.tellarix.memorandum.ui.login.request.QQRequest;
import com.tellarix.memorandum.ui.login.viewer.QQloginViewer;
import com.tellarix.requestlib.BaseRequest;
import com.tellarix.requestlib.BaseResponse;
import com.tellarix.requestlib.OnRequestListener;

public class QQLoginPrsenter extends BasePresenter {
    private static QQLoginPrsenter mLoginPresenter;

    /**
     * Created on the first call and reused for every later call.
     */
    public static QQLoginPrsenter getInstance() {
        if (mLoginPresenter == null) {
            mLoginPresenter = new QQLoginPrsenter();
        }
        return mLoginPresenter;
    }

    public void onQQLogin(String type, String nickname, String avatar, String unionid, String qq_openid, QQloginViewer
            viewer) {
        sendRequest(new QQLoginRequest(type, nickname, avatar, unionid, qq_openid), UserBean.class, new
                OnRequestListener<UserBean>() {
            @Override
            public void onRequestSuccessful(BaseRequest request, BaseResponse<UserBean> response) {
                viewer.onqqLoginSuccess(response.getContent());
            }

            @Override
            public void onRequestError(BaseRequest request, BaseResponse response) {
                viewer.onError(response);
            }
        });
    }


    /**
     * Because both methods report through the same two callbacks, a viewer that calls both cannot
     * tell from the callback which request finished.
     */
    public void getQQ(String mobile, String code, String type, String nickname, String avatar, String unionid, String
            qq_openid, final QQloginViewer
                              viewer) {
        sendRequest(new QQRequest(mobile, code, type, nickname, avatar, unionid, qq_openid), UserBean.class, new
                OnRequestListener<UserBean>() {
                    @Override
                    public void onRequestSuccessful(BaseRequest request, BaseResponse<UserBean> response) {
                        viewer.onqqLoginSuccess(response.getContent());
                    }

                    @Override
                    public void onRequestError(BaseRequest request, BaseResponse response) {
                        viewer.onError(response);
                    }
                });
    }


}
