// Stand-in for the Tencent map SDK's MarkerOptions (a renderer: the SDK's map view needs native
// libraries that cannot load here). Written from MapActivity's chained calls.
package com.tencent.tencentmap.mapsdk.maps.model;

/**
 * What a new marker looks like and where it sits; TencentMap.addMarker turns it into a Marker.
 */
public final class MarkerOptions {
    final LatLng position;
    BitmapDescriptor icon;
    float alpha = 1f;
    boolean flat;
    boolean clockwise = true;
    float rotation;

    public MarkerOptions(LatLng position) {
        this.position = position;
    }

    public MarkerOptions icon(BitmapDescriptor icon) {
        this.icon = icon;
        return this;
    }

    public MarkerOptions alpha(float alpha) {
        this.alpha = alpha;
        return this;
    }

    /** A flat marker lies on the map and turns with it; this stand-in's map never turns. */
    public MarkerOptions flat(boolean flat) {
        this.flat = flat;
        return this;
    }

    /** Whether rotation counts clockwise. */
    public MarkerOptions clockwise(boolean clockwise) {
        this.clockwise = clockwise;
        return this;
    }

    /** Rotation of the icon in degrees. */
    public MarkerOptions rotation(float rotation) {
        this.rotation = rotation;
        return this;
    }
}
