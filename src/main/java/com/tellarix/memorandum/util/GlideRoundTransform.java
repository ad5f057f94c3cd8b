/*
 * Glide calls transform with the target size. The bitmap is first center-cropped to that size and
 * then, when the radius is positive, given rounded corners, with both steps drawing from the
 * bitmap pool. The radius is fixed in pixels at construction from the system density. equals,
 * hashCode and updateDiskCacheKey all depend only on the ID and that pixel radius, so two
 * instances with the same dp share cached results.
 */
package com.tellarix.memorandum.util;

import android.content.res.Resources;
import android.graphics.Bitmap;

import androidx.annotation.NonNull;

import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;
import com.bumptech.glide.load.resource.bitmap.TransformationUtils;

import java.nio.ByteBuffer;
import java.nio.charset.Charset;
import java.security.MessageDigest;

/**
 * Center-crops the image to the target size and rounds its corners by the given dp. 0 dp only
 * crops.
 */
public class GlideRoundTransform extends BitmapTransformation {
    private static final String ID = "com.tellarix.memorandum.util.GlideRoundTransform";
    private static final byte[] ID_BYTES = ID.getBytes(Charset.forName("UTF-8"));

    private final int radius;

    public GlideRoundTransform(int dp) {
        // The dp value is converted with the system density: at density 3.0, 8 dp becomes 24 px.
        this.radius = Math.round(Resources.getSystem().getDisplayMetrics().density * dp);
    }

    @Override
    protected Bitmap transform(@NonNull BitmapPool pool, @NonNull Bitmap toTransform, int outWidth, int outHeight) {
        Bitmap cropped = TransformationUtils.centerCrop(pool, toTransform, outWidth, outHeight);
        // Glide refuses a rounding radius of 0.
        if (radius <= 0) {
            return cropped;
        }
        return TransformationUtils.roundedCorners(pool, cropped, radius);
    }

    // Glide caches transformed images by key, so transforms with different radii must differ in
    // equals, hashCode and the disk cache key.
    @Override
    public boolean equals(Object o) {
        return o instanceof GlideRoundTransform && ((GlideRoundTransform) o).radius == radius;
    }

    @Override
    public int hashCode() {
        // Equal objects always give equal hashes, because both equals and this hash depend only on
        // radius.
        return ID.hashCode() * 31 + radius;
    }

    @Override
    public void updateDiskCacheKey(@NonNull MessageDigest messageDigest) {
        messageDigest.update(ID_BYTES);
        // Four big-endian bytes of the radius follow the ID bytes, so 24 px and 25 px give
        // different disk keys.
        messageDigest.update(ByteBuffer.allocate(4).putInt(radius).array());
    }
}
