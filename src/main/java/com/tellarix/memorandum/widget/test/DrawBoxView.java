/*
 * Keeps two rectangles: box, the live crop rectangle, and bounds, a copy fixed by setRect that
 * limits it. On a press, positionAt decides what the finger holds, testing corners before the
 * inside. Each move calls drag, which shifts or resizes the box within bounds and keeps a minimum
 * side. On release the box goes to the CropListener. onDraw dims everything outside the box and
 * marks its corners.
 */
package com.tellarix.memorandum.widget.test;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

/**
 * A crop box drawn over a picture. setRect gives the box and also the area it must stay in; the
 * box is moved by dragging inside it and resized by dragging a corner. When the finger lifts, the
 * listener gets the box shifted back by the rect offset (so in the coordinates of the view
 * underneath).
 */
public class DrawBoxView extends View {
    /**
     * What the finger holds: the whole box, or one corner.
     */
    private static final int POSITION_NONE = -1;
    /**
     * These values are also what onUp receives as position.
     */
    private static final int POSITION_INSIDE = 0;
    private static final int POSITION_LEFT_TOP = 1;
    private static final int POSITION_RIGHT_TOP = 2;
    private static final int POSITION_RIGHT_BOTTOM = 3;
    private static final int POSITION_LEFT_BOTTOM = 4;

    /**
     * box changes with every drag; bounds changes only in setRect.
     */
    private final RectF box = new RectF();
    private final RectF bounds = new RectF();
    /**
     * The same offset is taken off both x and y.
     */
    private float rectOffset;
    /**
     * Set on a press and reset on release or cancel; NONE makes the rest of the gesture ignored.
     */
    private int position = POSITION_NONE;
    private float lastX, lastY;
    /**
     * How near a corner a touch grabs it, and the smallest box side, in pixels.
     */
    private final float cornerReach;
    private final float minSide;
    private final Paint maskPaint = new Paint();
    private final Paint linePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint cornerPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private CropListener cropListener;

    public DrawBoxView(Context context, AttributeSet attrs) {
        super(context, attrs);
        float density = getResources().getDisplayMetrics().density;
        // 24dp grab distance; minSide comes to 48dp.
        cornerReach = 24 * density;
        minSide = 2 * cornerReach;
        // Translucent black for the dimmed area.
        maskPaint.setColor(0x88000000);
        linePaint.setColor(Color.WHITE);
        linePaint.setStyle(Paint.Style.STROKE);
        linePaint.setStrokeWidth(2 * density);
        cornerPaint.setColor(Color.WHITE);
    }

    /**
     * The box, in this view's pixels; it also becomes the area the box is kept in.
     */
    public void setRect(RectF rect) {
        // The box starts out equal to its bounds, so it cannot be moved until a corner drag has
        // shrunk it.
        box.set(rect);
        bounds.set(rect);
        invalidate();
    }

    /**
     * How far this view's coordinates are ahead of the picture's; taken off what is reported.
     */
    public void setRectOffset(float offset) {
        // No redraw is needed, since the offset only changes what is reported.
        this.rectOffset = offset;
    }

    public void setCropListener(CropListener cropListener) {
        this.cropListener = cropListener;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // An empty box draws nothing, not even the mask, and positionAt ignores touches then.
        if (box.isEmpty()) {
            return;
        }
        // Dims everything around the box.
        canvas.drawRect(0, 0, getWidth(), box.top, maskPaint);
        canvas.drawRect(0, box.bottom, getWidth(), getHeight(), maskPaint);
        canvas.drawRect(0, box.top, box.left, box.bottom, maskPaint);
        canvas.drawRect(box.right, box.top, getWidth(), box.bottom, maskPaint);
        canvas.drawRect(box, linePaint);
        // The corner dots have a quarter of the grab reach as radius, 6dp.
        float r = cornerReach / 4;
        canvas.drawCircle(box.left, box.top, r, cornerPaint);
        canvas.drawCircle(box.right, box.top, r, cornerPaint);
        canvas.drawCircle(box.right, box.bottom, r, cornerPaint);
        canvas.drawCircle(box.left, box.bottom, r, cornerPaint);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        float x = event.getX();
        float y = event.getY();
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                position = positionAt(x, y);
                lastX = x;
                lastY = y;
                // A press away from the box and its corners returns false, so the rest of that
                // gesture skips this view.
                return position != POSITION_NONE;
            case MotionEvent.ACTION_MOVE:
                if (position == POSITION_NONE) {
                    return false;
                }
                // lastX follows the finger even when clamping stops the box, so at an edge the
                // finger and the box drift apart.
                drag(x - lastX, y - lastY);
                lastX = x;
                lastY = y;
                invalidate();
                return true;
            case MotionEvent.ACTION_UP:
                if (position != POSITION_NONE && cropListener != null) {
                    RectF rect = new RectF(box);
                    rect.offset(-rectOffset, -rectOffset);
                    // Example: bounds 600 wide and box 300 wide give 0.5. The guard avoids
                    // dividing by zero when the bounds are empty.
                    float scale = bounds.width() > 0 ? box.width() / bounds.width() : 1f;
                    // drawX and drawY are rect.left and rect.top, already shifted.
                    cropListener.onUp(position, scale, rect.left, rect.top, rect);
                }
                // Cleared after reporting, so a stray later move is ignored.
                position = POSITION_NONE;
                return true;
            case MotionEvent.ACTION_CANCEL:
                position = POSITION_NONE;
                return true;
        }
        return super.onTouchEvent(event);
    }

    private int positionAt(float x, float y) {
        if (box.isEmpty()) {
            return POSITION_NONE;
        }
        // The grab zones reach cornerReach outside the box, and corners are tested in a fixed
        // order. Where zones overlap on a small box, the first corner in the order wins.
        if (near(x, y, box.left, box.top)) {
            return POSITION_LEFT_TOP;
        }
        if (near(x, y, box.right, box.top)) {
            return POSITION_RIGHT_TOP;
        }
        if (near(x, y, box.right, box.bottom)) {
            return POSITION_RIGHT_BOTTOM;
        }
        if (near(x, y, box.left, box.bottom)) {
            return POSITION_LEFT_BOTTOM;
        }
        return box.contains(x, y) ? POSITION_INSIDE : POSITION_NONE;
    }

    private boolean near(float x, float y, float cornerX, float cornerY) {
        // A square zone, cornerReach on each side of the corner.
        return Math.abs(x - cornerX) <= cornerReach && Math.abs(y - cornerY) <= cornerReach;
    }

    /**
     * Moves the box, or the held corner, by (dx, dy), kept inside the bounds and no smaller than
     * minSide (or the bounds, if they are smaller).
     */
    private void drag(float dx, float dy) {
        // Example: bounds 300x80 with minSide 96 give side 80, so a box in small bounds can still
        // fill them.
        float side = Math.min(minSide, Math.min(bounds.width(), bounds.height()));
        switch (position) {
            case POSITION_INSIDE:
                // The delta is clamped so no edge leaves the bounds. Example: box left 100 and
                // bounds left 50 with dx -80 give max(-50, -80) = -50.
                dx = Math.max(bounds.left - box.left, Math.min(dx, bounds.right - box.right));
                dy = Math.max(bounds.top - box.top, Math.min(dy, bounds.bottom - box.bottom));
                box.offset(dx, dy);
                break;
            case POSITION_LEFT_TOP:
                // The outer max applies last, so the bounds take priority over the minimum side.
                // The left edge stays at least side short of the right edge.
                box.left = Math.max(bounds.left, Math.min(box.left + dx, box.right - side));
                box.top = Math.max(bounds.top, Math.min(box.top + dy, box.bottom - side));
                break;
            case POSITION_RIGHT_TOP:
                // Mirror of the left edge: the right edge stays at least side past the left edge
                // and never exceeds bounds.right.
                box.right = Math.min(bounds.right, Math.max(box.right + dx, box.left + side));
                box.top = Math.max(bounds.top, Math.min(box.top + dy, box.bottom - side));
                break;
            case POSITION_RIGHT_BOTTOM:
                box.right = Math.min(bounds.right, Math.max(box.right + dx, box.left + side));
                box.bottom = Math.min(bounds.bottom, Math.max(box.bottom + dy, box.top + side));
                break;
            case POSITION_LEFT_BOTTOM:
                box.left = Math.max(bounds.left, Math.min(box.left + dx, box.right - side));
                box.bottom = Math.min(bounds.bottom, Math.max(box.bottom + dy, box.top + side));
                break;
        }
    }

    public interface CropListener {
        /**
         * position is what the finger held: 0 the whole box, 1 to 4 the corner from top-left
         * clockwise (1 left-top, 2 right-top, 3 right-bottom, 4 left-bottom). scale the box width over the area
         * width, (drawX, drawY) the box's top-left and rect the box, all shifted back by the
         * rect offset.
         */
        void onUp(int position, float scale, float drawX, float drawY, RectF rect);
    }
}
