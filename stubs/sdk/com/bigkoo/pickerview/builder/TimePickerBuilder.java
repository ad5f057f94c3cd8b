// Stand-in for Android-PickerView's TimePickerBuilder (not served by any package registry).
// Written for util/PickerUtils, whose callers want a date and time ("yyyy-MM-dd HH:mm") picked:
// new TimePickerBuilder(context, listener).setType(new boolean[]{...}).build().show().
package com.bigkoo.pickerview.builder;

import android.content.Context;

import com.bigkoo.pickerview.listener.OnTimeSelectListener;
import com.bigkoo.pickerview.view.TimePickerView;

public class TimePickerBuilder {
    private final Context context;
    private final OnTimeSelectListener listener;
    private boolean[] type = {true, true, true, false, false, false};

    public TimePickerBuilder(Context context, OnTimeSelectListener listener) {
        this.context = context;
        this.listener = listener;
    }

    /**
     * Which fields are picked: year, month, day, hours, minutes, seconds. The default is the date
     * only.
     */
    public TimePickerBuilder setType(boolean[] type) {
        // The array is copied, so later edits by the caller do not reach the picker; the library
        // keeps the caller's array itself.
        this.type = type.clone();
        return this;
    }

    public TimePickerView build() {
        return new TimePickerView(context, listener, type);
    }
}
