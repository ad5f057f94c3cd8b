/*
 * Uses the given context's display metrics: at density 2.0, 10 dp gives 20 px.
 */
package com.tellarix.memorandum.util;

import android.content.Context;

/**
 * Unit conversions with the density of the given context.
 */
public class SystemUtils {

    /**
     * dp to pixels, rounded.
     */
    public static int dp2px(Context context, int dp) {
        return Math.round(dp * context.getResources().getDisplayMetrics().density);
    }
}
