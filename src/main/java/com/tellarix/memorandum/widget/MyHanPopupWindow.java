/*
 * A PopupWindow subclass whose constructors and showAsDropDown pass straight through to the
 * platform class; its only change is in setOutsideTouchable. When that method gets true, a tap on
 * the content view's root dismisses the popup, and the root's first child is made clickable so
 * taps on it stay with it. The content view must be set, through a constructor or setContentView,
 * before setOutsideTouchable(true) is called, because the listeners go on whatever view is current
 * at that moment.
 */
package com.tellarix.memorandum.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;

public class MyHanPopupWindow extends PopupWindow {
    public MyHanPopupWindow(Context context) {
        super(context);
    }

    public MyHanPopupWindow(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public MyHanPopupWindow(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public MyHanPopupWindow(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    public MyHanPopupWindow() {
        super();
    }

    public MyHanPopupWindow(View contentView) {
        super(contentView);
    }

    public MyHanPopupWindow(int width, int height) {
        super(width, height);
    }

    public MyHanPopupWindow(View contentView, int width, int height) {
        super(contentView, width, height);
    }

    public MyHanPopupWindow(View contentView, int width, int height, boolean focusable) {
        super(contentView, width, height, focusable);
    }

    @Override
    public void showAsDropDown(View anchor, int xoff, int yoff, int gravity) {
        super.showAsDropDown(anchor, xoff, yoff, gravity);
    }

    @Override
    public void setOutsideTouchable(boolean touchable) {
        super.setOutsideTouchable(touchable);
        // Only true installs listeners; passing false later leaves in place any listeners that an
        // earlier true call added.
        if (touchable) {
            if (getContentView() instanceof ViewGroup) {
                View childAt = ((ViewGroup) getContentView()).getChildAt(0);
                // A listener already set on the child is kept, so the child's own click behavior
                // is not replaced.
                if (!childAt.hasOnClickListeners()) {
                    // Swallow clicks on the inner content so they don't dismiss the popup
                    childAt.setOnClickListener(new View.OnClickListener() {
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
