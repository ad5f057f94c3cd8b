// Stand-in for Android-PickerView's OnTimeSelectListener (not served by any package registry).
// Written from NotepadActivity and EditNotepadActivity, which hand one to util/PickerUtils.
package com.bigkoo.pickerview.listener;

import android.view.View;

import java.util.Date;

public interface OnTimeSelectListener {
    /** The user confirmed date; v is the picker's view. */
    void onTimeSelect(Date date, View v);
}
