// Stand-in for the Tencent map SDK's marker Animation (a renderer: the SDK's map view needs native
// libraries that cannot load here). Written from MapActivity's calls: setDuration, then
// Marker.setAnimation and Marker.startAnimation.
package com.tencent.tencentmap.mapsdk.maps.model;

/**
 * A marker animation over a duration; the subclass says what changes.
 */
public abstract class Animation {
    long duration = 500;

    public void setDuration(long duration) {
        this.duration = duration;
    }

    /** Sets the animated property of the marker at fraction (0 to 1) of the run. */
    abstract void apply(Marker marker, float fraction);
}
