// Stand-in for the Tencent map SDK's BitmapDescriptor (a renderer: the SDK's map view needs
// native libraries that cannot load here). Written from the app's calls: the image of a marker or
// of the location dot, made by BitmapDescriptorFactory.
package com.tencent.tencentmap.mapsdk.maps.model;

import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

/**
 * An image for the map: a bitmap, or a drawable resource decoded when first drawn.
 */
public final class BitmapDescriptor {
    private Bitmap bitmap;
    private final int resId;

    BitmapDescriptor(Bitmap bitmap, int resId) {
        this.bitmap = bitmap;
        this.resId = resId;
    }

    /**
     * The image, decoding the resource on first use; null if it cannot be decoded. Used by the
     * stand-in map view when it draws.
     */
    public Bitmap getBitmap(Resources res) {
        if (bitmap == null && resId != 0) {
            bitmap = BitmapFactory.decodeResource(res, resId);
        }
        return bitmap;
    }
}
