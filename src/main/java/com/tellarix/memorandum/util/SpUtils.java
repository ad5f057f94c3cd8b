/*
 * Every call fetches the single preferences file named memorandum through the application
 * instance, so the methods work from any class once the application exists.
 */
package com.tellarix.memorandum.util;

import android.content.Context;
import android.content.SharedPreferences;

import com.tellarix.memorandum.LeApplication;

/**
 * String preferences of the app, kept across starts.
 */
public class SpUtils {

    private static SharedPreferences sp() {
        return LeApplication.getInstance().getSharedPreferences("memorandum", Context.MODE_PRIVATE);
    }

    public static String getString(String key, String def) {
        return sp().getString(key, def);
    }

    public static void putString(String key, String value) {
        // apply writes to disk in the background, while getString sees the new value at once.
        sp().edit().putString(key, value).apply();
    }
}
