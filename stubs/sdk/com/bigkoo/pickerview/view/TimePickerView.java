// Stand-in for Android-PickerView's TimePickerView (not served by any package registry). Written
// for util/PickerUtils: made by TimePickerBuilder.build() and shown with show(). A dialog on the
// platform's DatePicker and TimePicker, starting at the current time.
package com.bigkoo.pickerview.view;

import android.app.AlertDialog;
import android.content.Context;
import android.widget.DatePicker;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TimePicker;

import com.bigkoo.pickerview.listener.OnTimeSelectListener;

import java.util.Calendar;

public class TimePickerView {
    private final Context context;
    private final OnTimeSelectListener listener;
    private final boolean[] type;

    public TimePickerView(Context context, OnTimeSelectListener listener, boolean[] type) {
        this.context = context;
        this.listener = listener;
        this.type = type;
    }

    /**
     * Shows the dialog. On confirm the listener gets the picked date: the fields not picked keep
     * the current time's values, and seconds, which the platform's pickers do not offer, are 0.
     * The hour and minute accessors used are the ones that exist from API 21 on.
     */
    @SuppressWarnings("deprecation")
    public void show() {
        boolean withDate = type[0] || type[1] || type[2];
        boolean withTime = type[3] || type[4];
        Calendar now = Calendar.getInstance();
        LinearLayout content = new LinearLayout(context);
        content.setOrientation(LinearLayout.VERTICAL);
        final DatePicker datePicker = withDate ? new DatePicker(context) : null;
        if (datePicker != null) {
            datePicker.updateDate(now.get(Calendar.YEAR), now.get(Calendar.MONTH), now.get(Calendar.DAY_OF_MONTH));
            content.addView(datePicker);
        }
        final TimePicker timePicker = withTime ? new TimePicker(context) : null;
        if (timePicker != null) {
            timePicker.setIs24HourView(true);
            timePicker.setCurrentHour(now.get(Calendar.HOUR_OF_DAY));
            timePicker.setCurrentMinute(now.get(Calendar.MINUTE));
            content.addView(timePicker);
        }
        ScrollView scroll = new ScrollView(context);
        scroll.addView(content);
        new AlertDialog.Builder(context)
                .setView(scroll)
                .setNegativeButton("取消", null)
                .setPositiveButton("确定", (dialog, which) -> {
                    Calendar picked = Calendar.getInstance();
                    if (datePicker != null) {
                        picked.set(datePicker.getYear(), datePicker.getMonth(), datePicker.getDayOfMonth());
                    }
                    if (timePicker != null) {
                        picked.set(Calendar.HOUR_OF_DAY, timePicker.getCurrentHour());
                        picked.set(Calendar.MINUTE, timePicker.getCurrentMinute());
                    }
                    picked.set(Calendar.SECOND, 0);
                    picked.set(Calendar.MILLISECOND, 0);
                    // Here v is always the layout holding the pickers; the library passes the view
                    // given to show(View), which is null after a plain show().
                    listener.onTimeSelect(picked.getTime(), content);
                })
                .show();
    }
}
