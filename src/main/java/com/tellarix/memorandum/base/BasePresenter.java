/*
 * Thin base for presenters that passes each request, its target class and the listener to the
 * RequestManager singleton.
 */
package com.tellarix.memorandum.base;

import com.tellarix.requestlib.BaseRequest;
import com.tellarix.requestlib.OnRequestListener;
import com.tellarix.requestlib.RequestManager;

/**
 * Presenters send their requests through RequestManager; the listener hears the answer on the
 * main thread.
 */
public class BasePresenter {

    /**
     * Single-object form: calls the list form with isList false and keeps the listener typed to T.
     */
    protected <T> void sendRequest(BaseRequest request, Class<T> cls, OnRequestListener<T> listener) {
        sendRequest(request, cls, false, listener);
    }

    /**
     * isList: the content is a list of cls.
     */
    protected void sendRequest(BaseRequest request, Class<?> cls, boolean isList, OnRequestListener listener) {
        RequestManager.getInstance().sendRequest(request, cls, isList, listener);
    }
}
