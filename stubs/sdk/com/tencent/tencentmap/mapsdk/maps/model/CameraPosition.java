// Stand-in for the Tencent map SDK's CameraPosition (a renderer: the SDK's map view needs native
// libraries that cannot load here). Written from the app's calls: the centre and zoom the camera
// change listeners read, and the four-value constructor MapActivity uses.
package com.tencent.tencentmap.mapsdk.maps.model;

/**
 * Where the map camera looks: centre, zoom level, tilt and bearing in degrees.
 */
public final class CameraPosition {
    public final LatLng target;
    public final float zoom;
    public final float tilt;
    public final float bearing;

    public CameraPosition(LatLng target, float zoom, float tilt, float bearing) {
        this.target = target;
        this.zoom = zoom;
        this.tilt = tilt;
        this.bearing = bearing;
    }
}
