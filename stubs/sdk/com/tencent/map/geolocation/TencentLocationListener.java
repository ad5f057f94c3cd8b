// Stand-in for the Tencent location SDK's TencentLocationListener (a device: no location hardware
// or location service runs here). Written from the app's implementations in HomeFragment and
// MapActivity.
package com.tencent.map.geolocation;

public interface TencentLocationListener {
    /** A fix, with error TencentLocation.ERROR_OK and reason "ok" on success. */
    void onLocationChanged(TencentLocation location, int error, String reason);

    void onStatusUpdate(String name, int status, String desc);
}
