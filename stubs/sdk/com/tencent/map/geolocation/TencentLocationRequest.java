// Stand-in for the Tencent location SDK's TencentLocationRequest (a device: no location hardware
// or location service runs here). The app passes null for it to requestSingleFreshLocation, so the
// type is all it needs.
package com.tencent.map.geolocation;

/**
 * Options of a location request; the stand-in device has none to set.
 */
public final class TencentLocationRequest {
    /**
     * Unlike the SDK's class, which is made through its create() factory, this stub offers no way
     * to make one.
     */
    private TencentLocationRequest() {
    }
}
