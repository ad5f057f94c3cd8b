/*
 * Sends note detail, create, edit, add-row and picture upload requests and reports the results to
 * a DetailNotViewer or NotViewer. Each method wraps its arguments in a request object, calls the
 * inherited sendRequest and answers through an anonymous OnRequestListener whose success branch
 * casts getContent() to the class passed in. onAddNotepad and onEditNotepad take an extra string,
 * saNotepadContentDTO, that is not sent but is handed back with the reply; getMyPic does the same
 * with i. One shared instance is reached through getInstance.
 */
package com.tellarix.memorandum.ui.home.presenter;

import com.tellarix.memorandum.base.BasePresenter;
import com.tellarix.memorandum.ui.home.bean.NotepadDetailBean;
import com.tellarix.memorandum.ui.home.request.AddNotepadContentRequest;
import com.tellarix.memorandum.ui.home.request.AddNotepadRequest;
import com.tellarix.memorandum.ui.home.request.DetailNotepadRequest;
import com.tellarix.memorandum.ui.home.request.EditNotepadRequest;
import com.tellarix.memorandum.ui.home.request.PicsRequest;
import com.tellarix.memorandum.ui.home.viewer.DetailNotViewer;
import com.tellarix.memorandum.ui.home.viewer.NotViewer;
import com.tellarix.requestlib.BaseRequest;
import com.tellarix.requestlib.BaseResponse;
import com.tellarix.requestlib.OnRequestListener;
import com.tellarix.requestlib.PostFileInfo;

import java.util.List;

public class NotepadPrsenter extends BasePresenter {


    private static NotepadPrsenter mLoginPresenter;

    /**
     * Lazily creates the instance on the first call and returns the same object on every later
     * call.
     */
    public static NotepadPrsenter getInstance() {
        if (mLoginPresenter == null) {
            mLoginPresenter = new NotepadPrsenter();
        }
        return mLoginPresenter;
    }


    /**
     * 查询便签详情
     *
     * @param notepad_id
     * @param viewer
     */
    public void onDetailNotepad(String notepad_id, DetailNotViewer viewer) {
        DetailNotepadRequest data = new DetailNotepadRequest(notepad_id);
        // The reply is cast to NotepadDetailBean; errors reach the viewer as the whole
        // BaseResponse.
        sendRequest(data, NotepadDetailBean.class, new OnRequestListener() {
            @Override
            public void onRequestError(BaseRequest baseRequest, BaseResponse baseResponse) {
                viewer.onError(baseResponse);
            }

            @Override
            public void onRequestSuccessful(BaseRequest baseRequest, BaseResponse baseResponse) {
                viewer.onGetDetailSuccess((NotepadDetailBean) baseResponse.getContent());
            }
        });
    }

    /**
     * 新建便签
     *
     * @param folder_id
     * @param name
     * @param address
     * @param point
     * @param time
     * @param saNotepadContentDTO
     * @param viewer
     */
    public void onAddNotepad(String folder_id, String name, String address, String point, String time, String saNotepadContentDTO, NotViewer viewer) {
        // saNotepadContentDTO is not part of AddNotepadRequest. The listener holds it and passes
        // it, with the response text, to onGetFolderSuccess only on success; on an error it is
        // dropped.
        AddNotepadRequest data = new AddNotepadRequest(folder_id, name, address, point, time);
        sendRequest(data, String.class, new OnRequestListener() {
            @Override
            public void onRequestError(BaseRequest baseRequest, BaseResponse baseResponse) {
                viewer.onError(baseResponse);
            }

            @Override
            public void onRequestSuccessful(BaseRequest baseRequest, BaseResponse baseResponse) {
                // The response text comes first and the held string second.
                viewer.onGetFolderSuccess((String) baseResponse.getContent(), saNotepadContentDTO);
            }
        });
    }

    /**
     * 编辑便签
     *
     * @param notepad_id
     * @param name
     * @param address
     * @param point
     * @param time
     * @param saNotepadContentDTO
     * @param viewer
     */
    public void onEditNotepad(String notepad_id, String name, String address, String point, String time, String saNotepadContentDTO, NotViewer viewer) {
        // Follows the same flow as onAddNotepad, but the request carries a notepad_id instead of a
        // folder_id.
        EditNotepadRequest data = new EditNotepadRequest(notepad_id, name, address, point, time);
        sendRequest(data, String.class, new OnRequestListener() {
            @Override
            public void onRequestError(BaseRequest baseRequest, BaseResponse baseResponse) {
                viewer.onError(baseResponse);
            }

            @Override
            public void onRequestSuccessful(BaseRequest baseRequest, BaseResponse baseResponse) {
                viewer.onGetFolderSuccess((String) baseResponse.getContent(), saNotepadContentDTO);
            }
        });
    }

    /**
     * 新建便签行
     *
     * @param notepad_id
     * @param content
     * @param viewer
     */
    public void onAddNotepadContent(String notepad_id, String content, NotViewer viewer) {
        // content is sent as one String. Success goes to onGetFolderCountSuccess, which is a
        // separate callback from the onGetFolderSuccess used by note add and edit.
        AddNotepadContentRequest data = new AddNotepadContentRequest(notepad_id, content);
        sendRequest(data, String.class, new OnRequestListener() {
            @Override
            public void onRequestError(BaseRequest baseRequest, BaseResponse baseResponse) {
                viewer.onError(baseResponse);
            }

            @Override
            public void onRequestSuccessful(BaseRequest baseRequest, BaseResponse baseResponse) {
                viewer.onGetFolderCountSuccess((String) baseResponse.getContent());
            }
        });
    }


    /**
     * Uploads the files in a PicsRequest. i is not sent; it is returned with the response text to
     * onGetUpdateSuccess, and errors reach onGetFail with the message only.
     */
    public void getMyPic(List<PostFileInfo> file, String i, final NotViewer viewer) {
        PicsRequest data = new PicsRequest(file);
        // This is the only call in these presenters that passes the extra boolean false to
        // sendRequest.
        sendRequest(data, String.class, false, new OnRequestListener() {
            @Override
            public void onRequestError(BaseRequest baseRequest, BaseResponse baseResponse) {
                viewer.onGetFail(baseResponse.getMsg());
            }

            @Override
            public void onRequestSuccessful(BaseRequest baseRequest, BaseResponse baseResponse) {
                viewer.onGetUpdateSuccess((String) baseResponse.getContent(), i);
            }
        });
    }

}
