// Stand-in for the Tencent map SDK's Projection (a renderer: the SDK's map view needs native
// libraries that cannot load here). Written from MapActivity's call fromScreenLocation(Point).
package com.tencent.tencentmap.mapsdk.maps;

import android.graphics.Point;

import com.tencent.tencentmap.mapsdk.maps.model.CameraPosition;
import com.tencent.tencentmap.mapsdk.maps.model.LatLng;

/**
 * Converts between view pixels and coordinates with a simple linear projection around the camera
 * centre: at zoom z one pixel spans 360 / (256 * 2^z) degrees of longitude, and the same distance
 * in latitude (so degrees of latitude shrink by cos(latitude)). The view centre is the camera
 * target. It always uses the camera of the moment.
 */
public final class Projection {
    private final TencentMap map;
    private final MapView view;

    Projection(TencentMap map, MapView view) {
        this.map = map;
        this.view = view;
    }

    public LatLng fromScreenLocation(Point point) {
        return fromScreen(point.x, point.y, map.camera);
    }

    /** The pixel where latLng appears. */
    Point toScreenLocation(LatLng latLng) {
        CameraPosition camera = map.camera;
        double lngPerPx = lngDegreesPerPixel(camera.zoom);
        double latPerPx = lngPerPx * Math.cos(Math.toRadians(camera.target.latitude));
        double x = view.getWidth() / 2.0 + (latLng.longitude - camera.target.longitude) / lngPerPx;
        double y = view.getHeight() / 2.0 - (latLng.latitude - camera.target.latitude) / latPerPx;
        return new Point((int) Math.round(x), (int) Math.round(y));
    }

    LatLng fromScreen(float x, float y, CameraPosition camera) {
        double lngPerPx = lngDegreesPerPixel(camera.zoom);
        double latPerPx = lngPerPx * Math.cos(Math.toRadians(camera.target.latitude));
        double lng = camera.target.longitude + (x - view.getWidth() / 2.0) * lngPerPx;
        double lat = camera.target.latitude - (y - view.getHeight() / 2.0) * latPerPx;
        lat = Math.max(-85.0, Math.min(85.0, lat));
        lng = ((lng + 540.0) % 360.0) - 180.0;
        return new LatLng(lat, lng);
    }

    static double lngDegreesPerPixel(float zoom) {
        return 360.0 / (256.0 * Math.pow(2.0, zoom));
    }
}
