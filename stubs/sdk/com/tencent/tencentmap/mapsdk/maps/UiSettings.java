// Stand-in for the Tencent map SDK's UiSettings (a renderer: the SDK's map view needs native
// libraries that cannot load here). Written from the app's calls: three switches. The stand-in
// map view has no location button and no rotate or tilt gestures, so the settings are only kept.
package com.tencent.tencentmap.mapsdk.maps;

public final class UiSettings {
    private boolean myLocationButtonEnabled;
    private boolean rotateGesturesEnabled = true;
    private boolean tiltGesturesEnabled = true;

    UiSettings() {
    }

    public void setMyLocationButtonEnabled(boolean enabled) {
        myLocationButtonEnabled = enabled;
    }

    public void setRotateGesturesEnabled(boolean enabled) {
        rotateGesturesEnabled = enabled;
    }

    public void setTiltGesturesEnabled(boolean enabled) {
        tiltGesturesEnabled = enabled;
    }
}
