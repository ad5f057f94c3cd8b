// Stand-in for the Tencent map SDK's TencentMapGestureListener (a renderer: the SDK's map view
// needs native libraries that cannot load here). Written from the app's implementations in
// HomeFragment and MapActivity; the stand-in MapView calls it from its own touch handling.
package com.tencent.tencentmap.mapsdk.maps.model;

/**
 * Told about each touch gesture on the map before the map acts on it. x and y are view
 * coordinates of the touch (for onFling, the velocity in pixels per second). The return values
 * do not stop the map's own handling.
 */
public interface TencentMapGestureListener {
    boolean onDown(float x, float y);

    boolean onFling(float velocityX, float velocityY);

    boolean onScroll(float x, float y);

    boolean onSingleTap(float x, float y);

    boolean onDoubleTap(float x, float y);

    boolean onUp(float x, float y);

    boolean onLongPress(float x, float y);

    /** The camera has come to rest after a move. */
    void onMapStable();
}
