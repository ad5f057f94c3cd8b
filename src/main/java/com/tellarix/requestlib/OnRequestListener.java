/*
 * Receives a request's outcome from RequestManager.deliver, which picks the method by its success
 * flag.
 */
package com.tellarix.requestlib;

/**
 * Called on the main thread when a request ends.
 */
public interface OnRequestListener<T> {
    void onRequestSuccessful(BaseRequest request, BaseResponse<T> response);

    void onRequestError(BaseRequest request, BaseResponse response);
}
