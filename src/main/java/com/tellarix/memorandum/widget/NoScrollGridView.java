/*
 * Overrides only measurement. The height spec is replaced so the grid reports its full content
 * height; the width spec passes through unchanged.
 */
package com.tellarix.memorandum.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.GridView;

/**
 * GridView for use inside a scrolling list row: it measures to the height of all its rows and
 * never scrolls itself.
 */
public class NoScrollGridView extends GridView {

    public NoScrollGridView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // The largest AT_MOST size a spec can carry lets the grid lay out every row.
        int expandSpec = MeasureSpec.makeMeasureSpec(Integer.MAX_VALUE >> 2, MeasureSpec.AT_MOST);
        // The parent's height spec is discarded, so an exact height from the parent does not limit
        // the measured height.
        super.onMeasure(widthMeasureSpec, expandSpec);
    }
}
