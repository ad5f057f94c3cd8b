/*
 * Holds the given Activity in a final field and offers no methods, so constructing it has no
 * effect beyond keeping that reference.
 */
package com.tellarix.memorandum.util;

import android.app.Activity;

/**
 * Tied to the screen that takes or picks the photo. The screen that makes one
 * (EdittheInformationActivity) only keeps it and calls nothing on it.
 */
public class TakePhotoUtils {
    private final Activity activity;

    public TakePhotoUtils(Activity activity) {
        this.activity = activity;
    }
}
