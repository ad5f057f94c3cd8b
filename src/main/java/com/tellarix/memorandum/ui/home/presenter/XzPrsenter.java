/*
 * Sends one XzRequest built from type and reports the outcome to an XzViewer through a lazily
 * created shared instance. word and id are not sent; on success they are handed back to the viewer
 * together with the response text.
 */
package com.tellarix.memorandum.ui.home.presenter;

import com.tellarix.memorandum.base.BasePresenter;
import com.tellarix.memorandum.ui.home.request.XzRequest;
import com.tellarix.memorandum.ui.home.viewer.XzViewer;
import com.tellarix.requestlib.BaseRequest;
import com.tellarix.requestlib.BaseResponse;
import com.tellarix.requestlib.OnRequestListener;

public class XzPrsenter extends BasePresenter {


    private static XzPrsenter mLoginPresenter;

    /**
     * Creates the instance once, on the first call.
     */
    public static XzPrsenter getInstance() {
        if (mLoginPresenter == null) {
            mLoginPresenter = new XzPrsenter();
        }
        return mLoginPresenter;
    }


    public void onappdownloadocr(String type, String word, String id, XzViewer viewer) {
        XzRequest data = new XzRequest(type);
        sendRequest(data, String.class, new OnRequestListener() {
            @Override
            public void onRequestError(BaseRequest baseRequest, BaseResponse baseResponse) {
                // On failure only the message goes back; word and id are not passed along.
                viewer.onGetxzFail(baseResponse.getMsg());
            }

            @Override
            public void onRequestSuccessful(BaseRequest baseRequest, BaseResponse baseResponse) {
                viewer.onGetxzSuccess((String) baseResponse.getContent(), word, id);
            }
        });
    }

}
