/*
 * Sends one YdNotepadRequest built from a folder_id and a notepad_id and reports the outcome to a
 * YcNotViewer through a lazily created shared instance.
 */
package com.tellarix.memorandum.ui.home.presenter;

import com.tellarix.memorandum.base.BasePresenter;
import com.tellarix.memorandum.ui.home.request.YdNotepadRequest;
import com.tellarix.memorandum.ui.home.viewer.YcNotViewer;
import com.tellarix.requestlib.BaseRequest;
import com.tellarix.requestlib.BaseResponse;
import com.tellarix.requestlib.OnRequestListener;

public class YdNotepadPrsenter extends BasePresenter {


    private static YdNotepadPrsenter mLoginPresenter;

    /**
     * Returns the same object on every call after the first.
     */
    public static YdNotepadPrsenter getInstance() {
        if (mLoginPresenter == null) {
            mLoginPresenter = new YdNotepadPrsenter();
        }
        return mLoginPresenter;
    }

    public void onydNotepad(String folder_id, String notepad_id, YcNotViewer viewer) {
        YdNotepadRequest data = new YdNotepadRequest(folder_id, notepad_id);
        sendRequest(data, String.class, new OnRequestListener() {
            @Override
            public void onRequestError(BaseRequest baseRequest, BaseResponse baseResponse) {
                // Errors pass the whole BaseResponse to onError, rather than just its message.
                viewer.onError(baseResponse);
            }

            @Override
            public void onRequestSuccessful(BaseRequest baseRequest, BaseResponse baseResponse) {
                // The cast to String matches the String.class given to sendRequest, and the result
                // goes to onGetDetailSuccess.
                viewer.onGetDetailSuccess((String) baseResponse.getContent());
            }
        });
    }
}
