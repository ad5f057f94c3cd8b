/*
 * Lets a presenter report a failed request to any screen, activity or fragment, without knowing
 * its type.
 */
package com.tellarix.memorandum.base;

import com.tellarix.requestlib.BaseResponse;

/**
 * What every screen that a presenter reports to offers: a request error.
 */
public interface BaseViewer {
    void onError(BaseResponse response);
}
