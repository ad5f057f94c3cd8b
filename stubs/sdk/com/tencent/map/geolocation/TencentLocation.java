// Stand-in for the Tencent location SDK's TencentLocation (a device: no location hardware or
// location service runs here). Written from the reads in HomeFragment and MapActivity.
package com.tencent.map.geolocation;

/**
 * One position fix.
 */
public interface TencentLocation {
    /** The error code of a successful fix. */
    int ERROR_OK = 0;

    String getProvider();

    double getLatitude();

    double getLongitude();

    /** Name of the place at the fix. */
    String getName();

    /** Address of the place at the fix. */
    String getAddress();
}
