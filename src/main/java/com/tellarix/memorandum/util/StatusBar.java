/*
 * One static call that toggles a single system UI flag on the activity's decor view.
 */
package com.tellarix.memorandum.util;

import android.app.Activity;
import android.os.Build;
import android.view.View;

/**
 * Status bar look of a screen.
 */
public class StatusBar {

    /**
     * dark true gives dark status bar icons (for a light background), false light ones. Before
     * Android 6 the icons cannot change and nothing happens.
     */
    public static void lightStatusBar(Activity activity, boolean dark) {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            return;
        }
        View decorView = activity.getWindow().getDecorView();
        // Reads the current flags first and changes only the light-status-bar bit, so other flags
        // set on the decor view are kept.
        int flags = decorView.getSystemUiVisibility();
        if (dark) {
            flags |= View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
        } else {
            // Clearing with and-not leaves every other bit as it was.
            flags &= ~View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
        }
        decorView.setSystemUiVisibility(flags);
    }
}
