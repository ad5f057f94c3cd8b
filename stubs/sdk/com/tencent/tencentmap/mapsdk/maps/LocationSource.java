// Stand-in for the Tencent map SDK's LocationSource (a renderer: the SDK's map view needs native
// libraries that cannot load here). Written from the app's implementations in HomeFragment and
// MapActivity: the map activates the source when its my-location layer is enabled and hands it a
// listener for the fixes.
package com.tencent.tencentmap.mapsdk.maps;

import android.location.Location;

public interface LocationSource {
    /** Given to the source on activate; the source reports each fix to it. */
    interface OnLocationChangedListener {
        void onLocationChanged(Location location);
    }

    void activate(OnLocationChangedListener listener);

    void deactivate();
}
