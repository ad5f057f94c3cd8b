// Stand-in for the Tencent map SDK's AlphaAnimation (a renderer: the SDK's map view needs native
// libraries that cannot load here). Written from MapActivity's call new AlphaAnimation(0.7f, 1.0f).
package com.tencent.tencentmap.mapsdk.maps.model;

/**
 * Fades a marker from one opacity to another.
 */
public class AlphaAnimation extends Animation {
    private final float fromAlpha;
    private final float toAlpha;

    public AlphaAnimation(float fromAlpha, float toAlpha) {
        this.fromAlpha = fromAlpha;
        this.toAlpha = toAlpha;
    }

    @Override
    void apply(Marker marker, float fraction) {
        marker.drawAlpha = fromAlpha + (toAlpha - fromAlpha) * fraction;
    }
}
