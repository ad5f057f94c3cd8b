/*
 * Fetches the current user record with a MydataRequest and reports back to a MyViewer. onError
 * receives the failure response unchanged, and onGetinfoSuccess receives the content cast to
 * MyBean. getInstance creates one shared instance in a static field on first use and returns it on
 * every later call.
 */
package com.tellarix.memorandum.ui.my.presenter;

import com.tellarix.memorandum.base.BasePresenter;
import com.tellarix.memorandum.ui.my.bean.MyBean;
import com.tellarix.memorandum.ui.my.request.MydataRequest;
import com.tellarix.memorandum.ui.my.viewer.MyViewer;
import com.tellarix.requestlib.BaseRequest;
import com.tellarix.requestlib.BaseResponse;
import com.tellarix.requestlib.OnRequestListener;

public class MyPrsenter extends BasePresenter {

    private static MyPrsenter mLoginPresenter;

    public static MyPrsenter getInstance() {
        if (mLoginPresenter == null) {
            mLoginPresenter = new MyPrsenter();
        }
        return mLoginPresenter;
    }

    public void Mydata(MyViewer viewer) {
        sendRequest(new MydataRequest(), MyBean.class, new OnRequestListener() {
            @Override
            public void onRequestError(BaseRequest request, BaseResponse response) {
                viewer.onError(response);
            }

            @Override
            public void onRequestSuccessful(BaseRequest request, BaseResponse response) {
                // This cast relies on MyBean.class being the type requested in sendRequest above.
                viewer.onGetinfoSuccess( (MyBean) response.getContent());

            }
        });

    }


}
