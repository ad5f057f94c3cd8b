/*
 * Uses the interception hook, which sees each event on its way to the map child, to switch the
 * parents' interception off on a press and back on when the gesture ends.
 */
package com.tellarix.memorandum.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.FrameLayout;

/**
 * Holds the map inside a scrolling screen: while a finger is on the map, the scrolling parents
 * may not take the gesture, so drags and pinches move the map instead of the page.
 */
public class MapContainer extends FrameLayout {

    public MapContainer(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // A detached container has no parent to ask, so it does nothing.
        if (getParent() != null) {
            int action = ev.getActionMasked();
            if (action == MotionEvent.ACTION_DOWN) {
                // The request travels up through every ancestor ViewGroup, so nested scrolling
                // parents all give way.
                getParent().requestDisallowInterceptTouchEvent(true);
            } else if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) {
                // Released at the end so the parents can scroll with a gesture that starts outside
                // the map.
                getParent().requestDisallowInterceptTouchEvent(false);
            }
        }
        // The map child gets every event; this container only guards against the parents.
        return false;
    }
}
