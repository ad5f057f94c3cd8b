package com.tellarix.memorandum.widget;

import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;

/**
 * Full-screen PopupWindow whose content is a dimmed root holding one panel. With
 * setOutsideTouchable(true) a tap on the root (around the panel) closes the popup, and a tap on
 * the panel, the root's first child, does not.
 */
public class MyPopupWindow extends PopupWindow {

    public MyPopupWindow(View contentView, int width, int height) {
        super(contentView, width, height);
    }

    @Override
    public void setOutsideTouchable(boolean touchable) {
        super.setOutsideTouchable(touchable);
        // Only enabling installs the listeners; false later leaves them in place.
        if (touchable) {
            if (getContentView() instanceof ViewGroup) {
                View panel = ((ViewGroup) getContentView()).getChildAt(0);
                // A panel with its own click listener already consumes the tap.
                if (panel != null && !panel.hasOnClickListeners()) {
                    panel.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                        }
                    });
                }
            }
            getContentView().setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dismiss();
                }
            });
        }
    }
}
