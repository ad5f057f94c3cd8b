/*
 * Stores the picture's placement as a translation (drawX, drawY) and a uniform scale, which onDraw
 * applies to the canvas before drawing the bitmap at the origin. setImage and setRect refit
 * through fit. Touch events go first to the ScaleGestureDetector, whose onScale scales about the
 * focus; one-finger moves pan. Every change goes through changed, which redraws and notifies the
 * listener. getImageUri renders what the view currently shows into a JPEG in the cache folder.
 */
package com.tellarix.memorandum.widget.test;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.net.Uri;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.view.View;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * Shows a picture inside an area (setRect), first fitted into it and centred; one finger drags
 * it and two fingers scale it. The listener hears the drawn position and scale after each change.
 */
public class DragScaleView extends View {
    /**
     * Null turns off drawing and touch.
     */
    private Bitmap image;
    /**
     * Used only by fit; drags and pinches are not limited to this area.
     */
    private final RectF area = new RectF();
    /**
     * Top-left of the drawn picture in view pixels, and view pixels per picture pixel.
     */
    private float drawX, drawY;
    private float scale = 1f;
    private float lastX, lastY;
    /**
     * Set when fingers change, so the next one-finger move only takes its start point.
     */
    private boolean restartDrag;
    /**
     * Created in the constructor and fed every event before the drag logic runs.
     */
    private final ScaleGestureDetector scaleDetector;
    private final Paint paint = new Paint(Paint.FILTER_BITMAP_FLAG);
    private UpdateListener updateListener;

    public DragScaleView(Context context, AttributeSet attrs) {
        super(context, attrs);
        scaleDetector = new ScaleGestureDetector(context, new ScaleGestureDetector.SimpleOnScaleGestureListener() {
            @Override
            public boolean onScale(ScaleGestureDetector detector) {
                float factor = detector.getScaleFactor();
                // Scales about the fingers' focus, so the point under them stays put.
                drawX = detector.getFocusX() - (detector.getFocusX() - drawX) * factor;
                drawY = detector.getFocusY() - (detector.getFocusY() - drawY) * factor;
                // No minimum or maximum is applied, so repeated pinches can shrink or enlarge
                // without limit.
                scale *= factor;
                changed();
                return true;
            }
        });
    }

    public void setImage(Bitmap bitmap) {
        this.image = bitmap;
        // Refitting drops any earlier drag or pinch.
        fit();
    }

    /**
     * The area the picture is fitted into, in view pixels.
     */
    public void setRect(RectF rect) {
        area.set(rect);
        fit();
    }

    public void setUpdateListener(UpdateListener updateListener) {
        this.updateListener = updateListener;
    }

    /**
     * Saves what the view shows now as cache/drag_scale_view.jpg and returns its file Uri, or
     * null when nothing could be drawn or written.
     */
    public Uri getImageUri() {
        if (getWidth() <= 0 || getHeight() <= 0) {
            return null;
        }
        // A full-view ARGB bitmap, so the saved image has the view's resolution and background,
        // not the picture's own pixels.
        Bitmap shown = Bitmap.createBitmap(getWidth(), getHeight(), Bitmap.Config.ARGB_8888);
        draw(new Canvas(shown));
        // A fixed name, so each call overwrites the previous file.
        File file = new File(getContext().getCacheDir(), "drag_scale_view.jpg");
        FileOutputStream out = null;
        try {
            out = new FileOutputStream(file);
            shown.compress(Bitmap.CompressFormat.JPEG, 100, out);
            out.flush();
        } catch (IOException e) {
            e.printStackTrace();
            return null;
        } finally {
            if (out != null) {
                try {
                    out.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
        // Reached only after a successful write; the Uri points into the app's private cache
        // folder.
        return Uri.fromFile(file);
    }

    /**
     * Fits the picture into the area, keeping its aspect ratio, centred.
     */
    private void fit() {
        // Without an image or an area the view only redraws; scale and position keep their
        // previous values and the listener is not called.
        if (image == null || area.isEmpty()) {
            invalidate();
            return;
        }
        // Example: area 400x300 at (0, 100) and image 800x400 give scale min(0.5, 0.75) = 0.5, a
        // 400x200 drawing, drawX 0 and drawY 100 + 50 = 150.
        scale = Math.min(area.width() / image.getWidth(), area.height() / image.getHeight());
        drawX = area.left + (area.width() - image.getWidth() * scale) / 2;
        drawY = area.top + (area.height() - image.getHeight() * scale) / 2;
        changed();
    }

    /**
     * The single path for redraw and notification, shared by fit, pinch and drag.
     */
    private void changed() {
        invalidate();
        if (updateListener != null) {
            updateListener.onChange(drawX, drawY, scale);
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (image == null) {
            return;
        }
        canvas.save();
        // Translating before scaling keeps drawX and drawY in view pixels, unaffected by scale.
        canvas.translate(drawX, drawY);
        canvas.scale(scale, scale);
        canvas.drawBitmap(image, 0, 0, paint);
        canvas.restore();
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (image == null) {
            return false;
        }
        scaleDetector.onTouchEvent(event);
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                // A new gesture starts tracking from this press.
                restartDrag = false;
                lastX = event.getX();
                lastY = event.getY();
                break;
            case MotionEvent.ACTION_POINTER_DOWN:
            case MotionEvent.ACTION_POINTER_UP:
                // The finger left after a pinch may not be the one last tracked.
                restartDrag = true;
                break;
            case MotionEvent.ACTION_MOVE:
                // Panning happens only with one finger and no pinch in progress, so a pinch does
                // not also drag the picture.
                if (event.getPointerCount() == 1 && !scaleDetector.isInProgress()) {
                    if (!restartDrag) {
                        drawX += event.getX() - lastX;
                        drawY += event.getY() - lastY;
                        changed();
                    }
                    // A move after a finger change only records its point here, so the picture
                    // does not jump.
                    restartDrag = false;
                    lastX = event.getX();
                    lastY = event.getY();
                }
                break;
        }
        // True for every event while there is an image, so the view keeps receiving the whole
        // gesture.
        return true;
    }

    public interface UpdateListener {
        /**
         * Called after every change with the view-pixel top-left of the drawn picture and the
         * current scale.
         */
        void onChange(float drawX, float drawY, float scale);
    }
}
