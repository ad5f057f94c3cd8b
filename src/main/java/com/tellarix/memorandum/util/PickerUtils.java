/*
 * Thin wrapper over the pickerview library's TimePickerBuilder; each call builds a new picker and
 * shows it at once.
 */
package com.tellarix.memorandum.util;

import android.app.Activity;

import com.bigkoo.pickerview.builder.TimePickerBuilder;
import com.bigkoo.pickerview.listener.OnTimeSelectListener;

/**
 * Date pickers shown from a screen.
 */
public class PickerUtils {

    /**
     * Picks a date and time down to the minute (year, month, day, hour, minute; no seconds). The
     * listener gets the picked Date.
     */
    public static void showBirthdayPicker(Activity activity, OnTimeSelectListener listener) {
        // Nothing is kept between calls, so the listener is the only way the picked value comes
        // back.
        new TimePickerBuilder(activity, listener)
                .setType(new boolean[]{true, true, true, true, true, false})
                .build()
                .show();
    }
}
