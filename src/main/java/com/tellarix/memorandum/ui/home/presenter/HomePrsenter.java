/*
 * Sends folder add, edit and delete requests, note delete and list requests, and a membership
 * expiry check, reporting each outcome to a HomeViewer. Each method wraps its arguments in a
 * request object and passes it to the inherited sendRequest with the class the content is cast to,
 * then answers through an anonymous OnRequestListener. The four folder and note edits share
 * onGetFolderSuccess and onGetFolderFail, the two list calls report errors to onFail, and
 * isMemberEnd hands the whole BaseResponse to onError. One shared instance is reached through
 * getInstance.
 */
package com.tellarix.memorandum.ui.home.presenter;

import com.tellarix.memorandum.base.BasePresenter;
import com.tellarix.memorandum.ui.home.bean.NotepadBean;
import com.tellarix.memorandum.ui.home.bean.NotepadsBean;
import com.tellarix.memorandum.ui.home.request.DelFolderRequest;
import com.tellarix.memorandum.ui.home.request.DelNoteRequest;
import com.tellarix.memorandum.ui.home.request.EditFolderRequest;
import com.tellarix.memorandum.ui.home.request.EndRequest;
import com.tellarix.memorandum.ui.home.request.FolderRequest;
import com.tellarix.memorandum.ui.home.request.NotepadlstRequest;
import com.tellarix.memorandum.ui.home.viewer.HomeViewer;
import com.tellarix.requestlib.BaseRequest;
import com.tellarix.requestlib.BaseResponse;
import com.tellarix.requestlib.OnRequestListener;

public class HomePrsenter extends BasePresenter {


    private static HomePrsenter mLoginPresenter;

    /**
     * Lazily creates the instance on its first call; every later call returns that same object.
     */
    public static HomePrsenter getInstance() {
        if (mLoginPresenter == null) {
            mLoginPresenter = new HomePrsenter();
        }
        return mLoginPresenter;
    }

    /**
     * 添加文件夹
     *
     * @param uid
     * @param name
     * @param viewer
     */
    public void onAddFolder(String uid, String name, String pid, HomeViewer viewer) {
        // uid, name and pid are passed straight into FolderRequest; this presenter does not check
        // any of them.
        FolderRequest data = new FolderRequest(uid, name, pid);
        sendRequest(data, String.class, new OnRequestListener() {
            @Override
            public void onRequestError(BaseRequest baseRequest, BaseResponse baseResponse) {
                viewer.onGetFolderFail(baseResponse.getMsg());
            }

            @Override
            public void onRequestSuccessful(BaseRequest baseRequest, BaseResponse baseResponse) {
                // Folder add, edit and delete and note delete all land on this same success
                // callback with the response text, so the viewer must track which request it sent
                // if it needs to know.
                viewer.onGetFolderSuccess((String) baseResponse.getContent());
            }
        });
    }

    /**
     * 编辑文件夹
     *
     * @param folder_id
     * @param viewer
     */
    public void onEditFolder(String folder_id, String name, HomeViewer viewer) {
        // Only the folder id and the name are sent; uid is not part of EditFolderRequest.
        EditFolderRequest data = new EditFolderRequest(folder_id, name);
        sendRequest(data, String.class, new OnRequestListener() {
            @Override
            public void onRequestError(BaseRequest baseRequest, BaseResponse baseResponse) {
                viewer.onGetFolderFail(baseResponse.getMsg());
            }

            @Override
            public void onRequestSuccessful(BaseRequest baseRequest, BaseResponse baseResponse) {
                viewer.onGetFolderSuccess((String) baseResponse.getContent());
            }
        });
    }


    /**
     * 删除文件夹
     *
     * @param folder_id
     * @param viewer
     */
    public void onDelFolder(String folder_id, HomeViewer viewer) {
        DelFolderRequest data = new DelFolderRequest(folder_id);
        sendRequest(data, String.class, new OnRequestListener() {
            @Override
            public void onRequestError(BaseRequest baseRequest, BaseResponse baseResponse) {
                viewer.onGetFolderFail(baseResponse.getMsg());
            }

            @Override
            public void onRequestSuccessful(BaseRequest baseRequest, BaseResponse baseResponse) {
                viewer.onGetFolderSuccess((String) baseResponse.getContent());
            }
        });
    }


    /**
     * 删除便签
     *
     * @param notepad_ids
     * @param viewer
     */
    public void onDelNote(String notepad_ids, HomeViewer viewer) {
        // notepad_ids is passed to DelNoteRequest as one String; the presenter does not split or
        // check it.
        DelNoteRequest data = new DelNoteRequest(notepad_ids);
        sendRequest(data, String.class, new OnRequestListener() {
            @Override
            public void onRequestError(BaseRequest baseRequest, BaseResponse baseResponse) {
                viewer.onGetFolderFail(baseResponse.getMsg());
            }

            @Override
            public void onRequestSuccessful(BaseRequest baseRequest, BaseResponse baseResponse) {
                viewer.onGetFolderSuccess((String) baseResponse.getContent());
            }
        });
    }

    /**
     * 便签列表
     *
     * @param uid
     * @param name
     * @param folder_id
     * @param is_soft
     * @param is_group
     * @param viewer
     */
    public void onNotepadlst(String uid, String name, String folder_id, String is_soft, String is_group, HomeViewer viewer) {
        NotepadlstRequest data = new NotepadlstRequest(uid, name, folder_id, is_soft, is_group);
        // NotepadBean.class here and the cast below must agree; onNotepadlst1 sends the same
        // request but reads the reply as NotepadsBean.
        sendRequest(data, NotepadBean.class, new OnRequestListener() {
            @Override
            public void onRequestError(BaseRequest baseRequest, BaseResponse baseResponse) {
                // List errors go to onFail with the message, rather than to onGetFolderFail.
                viewer.onFail(baseResponse.getMsg());
            }

            @Override
            public void onRequestSuccessful(BaseRequest baseRequest, BaseResponse baseResponse) {
                viewer.onGetonNotepadlstSuccess((NotepadBean) baseResponse.getContent());
            }
        });
    }


    /**
     * Builds the same NotepadlstRequest as onNotepadlst from the same five strings, but expects
     * NotepadsBean content and reports it through onGetonNotepadltSuccess. Callers therefore
     * choose the reply shape by which of the two methods they call.
     */
    public void onNotepadlst1(String uid, String name, String folder_id, String is_soft, String is_group, HomeViewer viewer) {
        NotepadlstRequest data = new NotepadlstRequest(uid, name, folder_id, is_soft, is_group);
        sendRequest(data, NotepadsBean.class, new OnRequestListener() {
            @Override
            public void onRequestError(BaseRequest baseRequest, BaseResponse baseResponse) {
                viewer.onFail(baseResponse.getMsg());
            }

            @Override
            public void onRequestSuccessful(BaseRequest baseRequest, BaseResponse baseResponse) {
                viewer.onGetonNotepadltSuccess((NotepadsBean) baseResponse.getContent());
            }
        });
    }

    /**
     * 查询会员是否到期
     * @param viewer
     */
    public void isMemberEnd(HomeViewer viewer) {
        // EndRequest takes no arguments, so every call sends the same request.
        EndRequest data = new EndRequest();
        sendRequest(data, String.class, new OnRequestListener() {
            @Override
            public void onRequestError(BaseRequest baseRequest, BaseResponse baseResponse) {
                // Unlike the other methods here, this passes the whole BaseResponse to the viewer,
                // not just its message.
                viewer.onError(baseResponse);
            }

            @Override
            public void onRequestSuccessful(BaseRequest baseRequest, BaseResponse baseResponse) {
                viewer.onGetEndSuccess((String) baseResponse.getContent());
            }
        });
    }
}
