/*
 * Two unrelated static helpers: a density conversion that needs no Context, and a check for
 * whether a package is installed.
 */
package com.tellarix.memorandum.util;

import android.content.Context;
import android.content.pm.PackageManager;
import android.content.res.Resources;

/**
 * Small helpers that need no screen of their own.
 */
public class Utils {
    private static final String WEIXIN_PACKAGE = "com.tencent.mm";

    /**
     * dp to pixels with the system display density, rounded.
     */
    public static int dpToPx(int dp) {
        // Resources.getSystem gives system-wide display metrics rather than those of an app
        // context, so this works before any screen exists.
        return Math.round(dp * Resources.getSystem().getDisplayMetrics().density);
    }

    /**
     * Whether the WeChat client is installed.
     */
    public static boolean isWeixinAvilible(Context context) {
        try {
            // getPackageInfo throws NameNotFoundException for a package that is not installed,
            // which becomes false. Flags 0 requests no extra details.
            context.getPackageManager().getPackageInfo(WEIXIN_PACKAGE, 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }
}
