/*
 * Sends export requests built from a notepad_ids string and reports each outcome to a DcViewer.
 * Every method wraps its arguments in a request object and hands it to the inherited sendRequest
 * with String.class. Each answers through an anonymous OnRequestListener: errors go to
 * onGetFolderFail with the response message, and success casts getContent() to String and passes
 * it on. One shared instance is reached through getInstance.
 */
package com.tellarix.memorandum.ui.home.presenter;

import com.tellarix.memorandum.base.BasePresenter;
import com.tellarix.memorandum.ui.home.request.NotepadExlRequest;
import com.tellarix.memorandum.ui.home.request.NotepadWordRequest;
import com.tellarix.memorandum.ui.home.request.NotepadZipRequest;
import com.tellarix.memorandum.ui.home.viewer.DcViewer;
import com.tellarix.requestlib.BaseRequest;
import com.tellarix.requestlib.BaseResponse;
import com.tellarix.requestlib.OnRequestListener;

public class DcPrsenter extends BasePresenter {


    private static DcPrsenter mLoginPresenter;

    /**
     * Lazily creates the instance on the first call and returns that same object on every later
     * call.
     */
    public static DcPrsenter getInstance() {
        if (mLoginPresenter == null) {
            mLoginPresenter = new DcPrsenter();
        }
        return mLoginPresenter;
    }

    /**
     * 导出word
     * @param notepad_ids
     * @param viewer
     */
    public void onNotepadWord(String notepad_ids, DcViewer viewer) {
        NotepadWordRequest data = new NotepadWordRequest(notepad_ids);
        sendRequest(data, String.class, new OnRequestListener() {
            @Override
            public void onRequestError(BaseRequest baseRequest, BaseResponse baseResponse) {
                viewer.onGetFolderFail(baseResponse.getMsg());
            }

            @Override
            public void onRequestSuccessful(BaseRequest baseRequest, BaseResponse baseResponse) {
                // The cast matches the String.class given to sendRequest; change both together.
                viewer.onGetWordSuccess((String) baseResponse.getContent());
            }
        });
    }

    /**
     * 导出Excel
     * @param notepad_ids
     * @param viewer
     */
    public void onNotepadExl(String notepad_ids, DcViewer viewer) {
        NotepadExlRequest data = new NotepadExlRequest(notepad_ids);
        sendRequest(data, String.class, new OnRequestListener() {
            @Override
            public void onRequestError(BaseRequest baseRequest, BaseResponse baseResponse) {
                viewer.onGetFolderFail(baseResponse.getMsg());
            }

            @Override
            public void onRequestSuccessful(BaseRequest baseRequest, BaseResponse baseResponse) {
                viewer.onGetExlSuccess((String) baseResponse.getContent());
            }
        });
    }

    public void onNotepadZip(String notepad_ids,String type, DcViewer viewer) {
        // type is sent together with the ids in NotepadZipRequest; only this export takes it.
        NotepadZipRequest data = new NotepadZipRequest(notepad_ids,type);
        sendRequest(data, String.class, new OnRequestListener() {
            @Override
            public void onRequestError(BaseRequest baseRequest, BaseResponse baseResponse) {
                viewer.onGetFolderFail(baseResponse.getMsg());
            }

            @Override
            public void onRequestSuccessful(BaseRequest baseRequest, BaseResponse baseResponse) {
                // The zip result goes to onGetExlSuccess, the same callback the Excel export uses,
                // so a viewer that starts both exports receives both results on that one callback.
                viewer.onGetExlSuccess((String) baseResponse.getContent());
            }
        });
    }
}
