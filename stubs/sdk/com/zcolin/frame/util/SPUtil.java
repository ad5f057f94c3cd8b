// Stand-in for the zcolin frame's SPUtil (not served by any package registry). Written from
// EdittheInformationActivity's calls contains(String) and getString(String, String), on the
// application's SharedPreferences. The frame gets the application from its own set-up; here the
// app hands it over with init(Context).
package com.zcolin.frame.util;

import android.content.Context;
import android.content.SharedPreferences;

public final class SPUtil {
    private static Context appContext;

    private SPUtil() {
    }

    /** Set-up, once, before the first read: the preferences are the application's. */
    public static void init(Context context) {
        appContext = context.getApplicationContext();
    }

    public static boolean contains(String key) {
        return prefs().contains(key);
    }

    public static String getString(String key, String defValue) {
        return prefs().getString(key, defValue);
    }

    private static SharedPreferences prefs() {
        if (appContext == null) {
            throw new IllegalStateException("SPUtil.init(Context) has not been called");
        }
        return appContext.getSharedPreferences(appContext.getPackageName() + "_preferences", Context.MODE_PRIVATE);
    }
}
