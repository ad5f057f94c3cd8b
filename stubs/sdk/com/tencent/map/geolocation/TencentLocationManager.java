// Stand-in for the Tencent location SDK's TencentLocationManager (a device: no location hardware
// or location service runs here). Written from the calls in HomeFragment and MapActivity. It
// reports the position this device is set to: the system property memorandum.location, given as
// "lat,lng" or "lat,lng,name,address", else Tiananmen Square in Beijing.
package com.tencent.map.geolocation;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;

import java.util.HashMap;
import java.util.Map;

public final class TencentLocationManager {
    public static final int COORDINATE_TYPE_GCJ02 = 1;

    private static final String PROPERTY = "memorandum.location";
    private static final double DEFAULT_LAT = 39.9087;
    private static final double DEFAULT_LNG = 116.3975;
    private static final String DEFAULT_NAME = "天安门广场";
    private static final String DEFAULT_ADDRESS = "北京市东城区东长安街";

    private static TencentLocationManager instance;

    /** The handler of each listener whose fix is still to be delivered. */
    private final Map<TencentLocationListener, Handler> pending = new HashMap<>();

    private TencentLocationManager() {
    }

    public static synchronized TencentLocationManager getInstance(Context context) {
        if (instance == null) {
            instance = new TencentLocationManager();
        }
        return instance;
    }

    /**
     * The coordinate system of the fixes. The set position is taken as already given in the system
     * asked for, so there is nothing to convert.
     */
    public void setCoordinateType(int type) {
    }

    /**
     * Asks for one fix, delivered to listener on looper. Returns 0 when the request is accepted,
     * as it always is here: the setting's position is read when the fix is delivered.
     */
    public int requestSingleFreshLocation(TencentLocationRequest request, final TencentLocationListener listener,
                                          Looper looper) {
        Handler handler = new Handler(looper);
        synchronized (pending) {
            Handler old = pending.put(listener, handler);
            if (old != null) {
                old.removeCallbacksAndMessages(listener);
            }
        }
        handler.postAtTime(new Runnable() {
            @Override
            public void run() {
                synchronized (pending) {
                    pending.remove(listener);
                }
                // Every fix here succeeds with ERROR_OK and reason "ok". The Tencent SDK can
                // instead report a failed fix with a nonzero error and its reason.
                listener.onLocationChanged(currentFix(), TencentLocation.ERROR_OK, "ok");
            }
        }, listener, SystemClock.uptimeMillis());
        // Always 0 in this stub. The Tencent SDK answers a nonzero code here when the device or
        // the app setup cannot serve the request.
        return 0;
    }

    /** Drops a fix not yet delivered to listener. */
    public void removeUpdates(TencentLocationListener listener) {
        synchronized (pending) {
            Handler handler = pending.remove(listener);
            if (handler != null) {
                handler.removeCallbacksAndMessages(listener);
            }
        }
    }

    private static TencentLocation currentFix() {
        double lat = DEFAULT_LAT;
        double lng = DEFAULT_LNG;
        String name = DEFAULT_NAME;
        String address = DEFAULT_ADDRESS;
        String value = System.getProperty(PROPERTY);
        if (value != null && !value.trim().isEmpty()) {
            String[] parts = value.split(",", 4);
            lat = Double.parseDouble(parts[0].trim());
            lng = Double.parseDouble(parts[1].trim());
            name = parts.length > 2 ? parts[2].trim() : "";
            address = parts.length > 3 ? parts[3].trim() : "";
        }
        return new Fix(lat, lng, name, address);
    }

    private static final class Fix implements TencentLocation {
        private final double latitude;
        private final double longitude;
        private final String name;
        private final String address;

        Fix(double latitude, double longitude, String name, String address) {
            this.latitude = latitude;
            this.longitude = longitude;
            this.name = name;
            this.address = address;
        }

        @Override
        public String getProvider() {
            // Always "network" in this stub. The Tencent SDK gives "gps" or "network" according to
            // where the fix came from.
            return "network";
        }

        @Override
        public double getLatitude() {
            return latitude;
        }

        @Override
        public double getLongitude() {
            return longitude;
        }

        @Override
        public String getName() {
            return name;
        }

        @Override
        public String getAddress() {
            return address;
        }
    }
}
