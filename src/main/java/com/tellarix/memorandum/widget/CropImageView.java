/*
 * Keeps the crop box in image pixels and maps it to view pixels through imageBounds and scale.
 * layoutImage recomputes both on setDrawable and on every size change. onDraw paints the image and
 * dims around the box. onTouchEvent turns finger movement into whole image pixels, and moveBox
 * clamps the box and reports it. The handler is static, so every instance reports to the last one
 * passed to the two-argument constructor.
 */
package com.tellarix.memorandum.widget;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

/**
 * Shows an image fitted into the view with a crop box over it. The box is given in image pixels
 * (width, height, x, y), can be dragged within the image, and getCropImage returns that part of
 * the image. With a Handler, each move of the box is reported as message 1 with the strings
 * "x", "y", "width" and "height".
 */
public class CropImageView extends View {
    /**
     * Static: shared by every instance, replaced by each two-argument construction and never
     * cleared here. The XML constructor leaves the current value in place.
     */
    private static Handler handler;
    private Drawable drawable;
    /**
     * The crop box in image pixels.
     */
    private int cropX, cropY, cropWidth, cropHeight;
    /**
     * Where the image is drawn in the view, and view pixels per image pixel.
     */
    private final Rect imageBounds = new Rect();
    /**
     * Keeps its last value, 1 at first, while imageBounds is empty; onDraw and onTouchEvent return
     * early then, so the stale value is not used.
     */
    private float scale = 1f;
    /**
     * Finger position of the last move that was used up, in view pixels; it advances only by whole
     * image pixels.
     */
    private float lastX, lastY;
    /**
     * True only for a gesture that began inside the box.
     */
    private boolean dragging;
    private final Paint maskPaint = new Paint();
    private final Paint boxPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public CropImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    /**
     * Sets the handler for every CropImageView, so a crop screen can hand it over through a view
     * it makes for that purpose.
     */
    public CropImageView(Context context, Handler handler) {
        super(context);
        CropImageView.handler = handler;
        init();
    }

    private void init() {
        // Translucent black used to dim the image outside the box.
        maskPaint.setColor(0x99000000);
        boxPaint.setColor(Color.WHITE);
        boxPaint.setStyle(Paint.Style.STROKE);
        // The box outline is 2dp wide, whatever the screen density.
        boxPaint.setStrokeWidth(2 * getResources().getDisplayMetrics().density);
    }

    /**
     * Shows drawable with a crop box of width x height image pixels at (x, y). x or y -1 centres
     * the box, shrunk to the image if it is larger.
     */
    public void setDrawable(Drawable drawable, int width, int height, int x, int y) {
        this.drawable = drawable;
        int imageWidth = imageWidth();
        int imageHeight = imageHeight();
        // Example: an 800x600 image with 1000x400 requested at -1 gives width 800, height 400, x
        // 0, y 100.
        if (x == -1 || y == -1) {
            width = Math.min(width, imageWidth);
            height = Math.min(height, imageHeight);
            x = (imageWidth - width) / 2;
            y = (imageHeight - height) / 2;
        }
        // An explicit x and y are taken without clamping. getCropImage returns null while the box
        // sticks out of the image, until a drag clamps it back in.
        cropX = x;
        cropY = y;
        cropWidth = width;
        cropHeight = height;
        // Recomputed here because the new drawable may differ in size. Before the view has a size
        // this leaves imageBounds empty, and onSizeChanged fills it in later.
        layoutImage();
        invalidate();
    }

    /**
     * The part of the image under the crop box, or null when there is no image or the box does
     * not lie wholly inside it.
     */
    public Bitmap getCropImage() {
        Bitmap bitmap = imageBitmap();
        // Also rejects a box that was never set (width or height 0) and one placed partly outside
        // by setDrawable.
        if (bitmap == null || cropWidth <= 0 || cropHeight <= 0 || cropX < 0 || cropY < 0
                || cropX + cropWidth > bitmap.getWidth() || cropY + cropHeight > bitmap.getHeight()) {
            return null;
        }
        return Bitmap.createBitmap(bitmap, cropX, cropY, cropWidth, cropHeight);
    }

    /**
     * A BitmapDrawable is measured by its bitmap, not by its intrinsic size, which is
     * density-scaled; this keeps the box in the bitmap's real pixels.
     */
    private int imageWidth() {
        if (drawable instanceof BitmapDrawable && ((BitmapDrawable) drawable).getBitmap() != null) {
            return ((BitmapDrawable) drawable).getBitmap().getWidth();
        }
        // Intrinsic size is -1 for drawables that have none; clamping to 0 makes such a drawable
        // count as no image.
        return drawable == null ? 0 : Math.max(drawable.getIntrinsicWidth(), 0);
    }

    private int imageHeight() {
        if (drawable instanceof BitmapDrawable && ((BitmapDrawable) drawable).getBitmap() != null) {
            return ((BitmapDrawable) drawable).getBitmap().getHeight();
        }
        return drawable == null ? 0 : Math.max(drawable.getIntrinsicHeight(), 0);
    }

    /**
     * The image in its own pixels; a drawable that is not a bitmap is drawn into one.
     */
    private Bitmap imageBitmap() {
        // A BitmapDrawable hands back its own bitmap, possibly null, so the crop copies from the
        // original pixels.
        if (drawable instanceof BitmapDrawable) {
            return ((BitmapDrawable) drawable).getBitmap();
        }
        int width = imageWidth();
        int height = imageHeight();
        if (drawable == null || width == 0 || height == 0) {
            return null;
        }
        // A new bitmap is rendered on every call, so each getCropImage call redraws a drawable
        // that is not a bitmap.
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        // This moves the drawable's bounds away from the view; onDraw sets them back to
        // imageBounds before each draw.
        drawable.setBounds(0, 0, width, height);
        drawable.draw(canvas);
        return bitmap;
    }

    /**
     * Fits the image into the view, keeping its aspect ratio, centred.
     */
    private void layoutImage() {
        int imageWidth = imageWidth();
        int imageHeight = imageHeight();
        // Space inside the padding that the image may fill.
        int viewWidth = getWidth() - getPaddingLeft() - getPaddingRight();
        int viewHeight = getHeight() - getPaddingTop() - getPaddingBottom();
        // A zero-size image, or a view not laid out yet, leaves imageBounds empty, which turns off
        // both drawing and touch.
        if (imageWidth == 0 || imageHeight == 0 || viewWidth <= 0 || viewHeight <= 0) {
            imageBounds.setEmpty();
            return;
        }
        // Example: content 1000x500 and image 800x600 give scale min(1.25, 0.833) = 0.833, a
        // 667x500 drawing, and left = padding + 333 / 2 = padding + 166.
        scale = Math.min((float) viewWidth / imageWidth, (float) viewHeight / imageHeight);
        int drawWidth = Math.round(imageWidth * scale);
        int drawHeight = Math.round(imageHeight * scale);
        int left = getPaddingLeft() + (viewWidth - drawWidth) / 2;
        int top = getPaddingTop() + (viewHeight - drawHeight) / 2;
        imageBounds.set(left, top, left + drawWidth, top + drawHeight);
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        layoutImage();
    }

    /**
     * The crop box in view pixels.
     */
    private RectF boxOnView() {
        // A view coordinate is the image origin plus the image-pixel offset times scale, so the
        // outline follows any refit.
        return new RectF(imageBounds.left + cropX * scale, imageBounds.top + cropY * scale,
                imageBounds.left + (cropX + cropWidth) * scale,
                imageBounds.top + (cropY + cropHeight) * scale);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (drawable == null || imageBounds.isEmpty()) {
            return;
        }
        drawable.setBounds(imageBounds);
        drawable.draw(canvas);
        RectF box = boxOnView();
        // Dims the image around the box, then outlines the box.
        canvas.drawRect(imageBounds.left, imageBounds.top, imageBounds.right, box.top, maskPaint);
        canvas.drawRect(imageBounds.left, box.bottom, imageBounds.right, imageBounds.bottom, maskPaint);
        canvas.drawRect(imageBounds.left, box.top, box.left, box.bottom, maskPaint);
        canvas.drawRect(box.right, box.top, imageBounds.right, box.bottom, maskPaint);
        canvas.drawRect(box, boxPaint);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (drawable == null || imageBounds.isEmpty()) {
            return false;
        }
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                // A press outside the box returns false, so the view receives no further events
                // from that gesture.
                dragging = boxOnView().contains(event.getX(), event.getY());
                lastX = event.getX();
                lastY = event.getY();
                return dragging;
            case MotionEvent.ACTION_MOVE:
                if (!dragging) {
                    return false;
                }
                // Example at scale 2: a 3px finger move gives 1.5, which rounds to 2 image pixels;
                // lastX then advances 4px, and the 1px overshoot is taken back on the next move.
                int dx = Math.round((event.getX() - lastX) / scale);
                int dy = Math.round((event.getY() - lastY) / scale);
                if (dx != 0 || dy != 0) {
                    moveBox(dx, dy);
                    // Only the whole pixels moved are used up, so slow drags still add up.
                    lastX += dx * scale;
                    lastY += dy * scale;
                }
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                dragging = false;
                return true;
        }
        // Other actions, such as extra fingers, fall through to View's default handling.
        return super.onTouchEvent(event);
    }

    /**
     * Moves the box by (dx, dy) image pixels, kept inside the image as far as it fits, and
     * reports the new place.
     */
    private void moveBox(int dx, int dy) {
        // A box wider than the image gives a limit of 0 and is pinned at 0. Example: image 800
        // wide, box 300 at x 450, dx +100 gives min(550, 500) = 500.
        int maxX = Math.max(imageWidth() - cropWidth, 0);
        int maxY = Math.max(imageHeight() - cropHeight, 0);
        cropX = Math.max(0, Math.min(cropX + dx, maxX));
        cropY = Math.max(0, Math.min(cropY + dy, maxY));
        invalidate();
        // Reported even when clamping left the box where it was.
        if (handler != null) {
            Message msg = handler.obtainMessage(1);
            Bundle data = new Bundle();
            data.putString("x", String.valueOf(cropX));
            data.putString("y", String.valueOf(cropY));
            data.putString("width", String.valueOf(cropWidth));
            data.putString("height", String.valueOf(cropHeight));
            msg.setData(data);
            handler.sendMessage(msg);
        }
    }
}
