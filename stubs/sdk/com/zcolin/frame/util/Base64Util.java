// Stand-in for the zcolin frame's Base64Util (not served by any package registry). Written from
// OcrActivity's call encode(byte[]), on the platform's android.util.Base64.
package com.zcolin.frame.util;

import android.util.Base64;

public final class Base64Util {
    private Base64Util() {
    }

    /** Standard Base64 of data on one line, with padding. */
    public static String encode(byte[] data) {
        return Base64.encodeToString(data, Base64.NO_WRAP);
    }
}
