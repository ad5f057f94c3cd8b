/*
 * hookMacAddress has an empty body. It accepts a tag and a Context, reads neither and returns at
 * once, so calling it has no effect at any point.
 */
package com.tellarix.memorandum.util;

import android.content.Context;

/**
 * Plain stand-in for a privacy hook. Such a hook keeps third-party code from reading the device's
 * MAC address before the user agrees; this app and its stand-in SDKs read no MAC address, so
 * there is nothing to hide here and the call does nothing.
 */
public class HookMacAddressUtils {

    public static void hookMacAddress(String tag, Context context) {
    }
}
