// Stand-in for the Tencent map SDK's Marker (a renderer: the SDK's map view needs native libraries
// that cannot load here). Written from MapActivity's calls: remove, setAnimation, startAnimation.
// The stand-in map view draws the marker; the animation runs on a platform ValueAnimator.
package com.tencent.tencentmap.mapsdk.maps.model;

import android.animation.ValueAnimator;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.view.View;

import java.util.List;

/**
 * A marker on the map, made by TencentMap.addMarker.
 */
public final class Marker {
    private final MarkerOptions options;
    private final List<Marker> layer;
    private final View host;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    /** Opacity used when drawing; starts at the options' alpha and is driven by an animation. */
    float drawAlpha;
    private Animation animation;
    private ValueAnimator animator;

    /**
     * Used by the stand-in TencentMap: the marker joins layer, the list its map view draws.
     */
    public Marker(MarkerOptions options, List<Marker> layer, View host) {
        this.options = options;
        this.layer = layer;
        this.host = host;
        this.drawAlpha = options.alpha;
        layer.add(this);
        host.invalidate();
    }

    public void remove() {
        if (animator != null) {
            animator.cancel();
        }
        layer.remove(this);
        host.invalidate();
    }

    public void setAnimation(Animation animation) {
        this.animation = animation;
    }

    public void startAnimation() {
        if (animation == null) {
            return;
        }
        if (animator != null) {
            animator.cancel();
        }
        final Animation running = animation;
        animator = ValueAnimator.ofFloat(0f, 1f);
        animator.setDuration(running.duration);
        animator.addUpdateListener(a -> {
            running.apply(this, a.getAnimatedFraction());
            host.invalidate();
        });
        animator.start();
    }

    /** Used by the stand-in map view to place the marker. */
    public LatLng getPosition() {
        return options.position;
    }

    /**
     * Used by the stand-in map view: draws the icon with its bottom centre at (x, y), or a plain
     * pin when the marker has no icon.
     */
    public void draw(Canvas canvas, float x, float y, Resources res) {
        paint.setAlpha(Math.round(Math.max(0f, Math.min(1f, drawAlpha)) * 255));
        canvas.save();
        canvas.rotate(options.clockwise ? options.rotation : -options.rotation, x, y);
        Bitmap bitmap = options.icon == null ? null : options.icon.getBitmap(res);
        if (bitmap != null) {
            canvas.drawBitmap(bitmap, x - bitmap.getWidth() / 2f, y - bitmap.getHeight(), paint);
        } else {
            float r = 10 * res.getDisplayMetrics().density;
            int alpha = paint.getAlpha();
            paint.setColor(Color.rgb(230, 60, 50));
            paint.setAlpha(alpha);
            canvas.drawCircle(x, y - r, r, paint);
        }
        canvas.restore();
    }
}
