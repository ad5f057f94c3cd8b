/*
 * Each call builds and shows a new short toast. The application instance must already exist when a
 * call runs.
 */
package com.tellarix.memorandum.util;

import android.widget.Toast;

import com.tellarix.memorandum.LeApplication;

/**
 * Toasts that need no Context: they are shown through the application.
 */
public class ToastUtil {

    public static void showShortToast(String msg) {
        Toast.makeText(LeApplication.getInstance(), msg, Toast.LENGTH_SHORT).show();
    }
}
