/*
 * Sends profile requests through BasePresenter.sendRequest and reports each outcome to the
 * caller's IGetMyInfoViewer. Errors go to onError, and successes go to a typed callback. getAbout
 * expects String content and getUpdmydata expects UserBean content. getInstance creates one shared
 * instance on its first call and returns that instance afterwards.
 */
package com.tellarix.memorandum.ui.my.presenter;

import com.tellarix.memorandum.base.BasePresenter;
import com.tellarix.memorandum.ui.login.bean.UserBean;
import com.tellarix.memorandum.ui.my.request.AboutRequest;
import com.tellarix.memorandum.ui.my.request.UpdmydataRequest;
import com.tellarix.memorandum.ui.my.viewer.IGetMyInfoViewer;
import com.tellarix.requestlib.BaseRequest;
import com.tellarix.requestlib.BaseResponse;
import com.tellarix.requestlib.OnRequestListener;

public class MyInfoPresenter extends BasePresenter {

    private static MyInfoPresenter instance;

    public static MyInfoPresenter getInstance() {
        if (instance == null) {
            instance = new MyInfoPresenter();
        }
        return instance;
    }

    public void getAbout(String type, IGetMyInfoViewer viewer) {
        // The class passed here must match the cast in onRequestSuccessful; changing only one
        // would make the cast throw ClassCastException.
        sendRequest(new AboutRequest(type), String.class, new OnRequestListener() {
            @Override
            public void onRequestError(BaseRequest request, BaseResponse response) {
                viewer.onError(response);
            }

            @Override
            public void onRequestSuccessful(BaseRequest request, BaseResponse response) {
                viewer.onGetAboutSuccess((String) response.getContent());
            }
        });
    }

    public void getUpdmydata(String avatar, String name, IGetMyInfoViewer viewer) {
        // avatar and name go into the UpdmydataRequest, and the UserBean returned on success
        // reaches the viewer through onGetSuccess.
        sendRequest(new UpdmydataRequest(avatar, name), UserBean.class, new OnRequestListener() {
            @Override
            public void onRequestError(BaseRequest request, BaseResponse response) {
                viewer.onError(response);
            }

            @Override
            public void onRequestSuccessful(BaseRequest request, BaseResponse response) {
                viewer.onGetSuccess((UserBean) response.getContent());

            }
        });

    }


}
