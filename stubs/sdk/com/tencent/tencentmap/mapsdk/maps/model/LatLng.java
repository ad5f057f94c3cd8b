// Stand-in for the Tencent map SDK's LatLng (a renderer: the SDK's map view needs native
// libraries that cannot load here, so the whole map package is replaced). Written from the app's
// calls: a coordinate pair with public fields, serialised by Gson in MapActivity.
package com.tencent.tencentmap.mapsdk.maps.model;

/**
 * A point on the map in degrees.
 */
public final class LatLng {
    public final double latitude;
    public final double longitude;

    public LatLng(double latitude, double longitude) {
        this.latitude = latitude;
        this.longitude = longitude;
    }

    @Override
    public String toString() {
        return "lat/lng: (" + latitude + "," + longitude + ")";
    }
}
