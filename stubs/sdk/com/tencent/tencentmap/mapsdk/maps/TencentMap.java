// Stand-in for the Tencent map SDK's TencentMap (a renderer: the SDK's map view needs native
// libraries that cannot load here). Written from the calls in HomeFragment and MapActivity: it
// keeps the camera, the markers and the my-location layer of its MapView and calls the listeners
// the app sets, so that the app's own logic runs.
package com.tencent.tencentmap.mapsdk.maps;

import android.location.Location;

import com.tencent.tencentmap.mapsdk.maps.model.CameraPosition;
import com.tencent.tencentmap.mapsdk.maps.model.LatLng;
import com.tencent.tencentmap.mapsdk.maps.model.Marker;
import com.tencent.tencentmap.mapsdk.maps.model.MarkerOptions;
import com.tencent.tencentmap.mapsdk.maps.model.TencentMapGestureListener;

import java.util.ArrayList;
import java.util.List;

/**
 * The map of one MapView. Camera moves report onCameraChange, then onCameraChangeFinished once
 * the camera is at rest: at once for moveCamera, at the end of the touch for gestures.
 */
public final class TencentMap {
    public interface OnMapClickListener {
        void onMapClick(LatLng latLng);
    }

    public interface OnMapLongClickListener {
        void onMapLongClick(LatLng latLng);
    }

    public interface OnCameraChangeListener {
        void onCameraChange(CameraPosition cameraPosition);

        void onCameraChangeFinished(CameraPosition cameraPosition);
    }

    static final float MIN_ZOOM = 3f;
    static final float MAX_ZOOM = 20f;

    private final MapView view;
    private final UiSettings uiSettings = new UiSettings();
    private final Projection projection;
    final List<Marker> markers = new ArrayList<>();
    final List<TencentMapGestureListener> gestureListeners = new ArrayList<>();
    OnMapClickListener clickListener;
    OnMapLongClickListener longClickListener;
    private OnCameraChangeListener cameraListener;
    /** Starts over the centre of Beijing. */
    CameraPosition camera = new CameraPosition(new LatLng(39.9087, 116.3975), 15f, 0f, 0f);
    /** True while a gesture has moved the camera and the touch has not ended. */
    private boolean gestureMoved;

    private LocationSource locationSource;
    private boolean myLocationEnabled;
    /** Last fix reported by the location source while the layer is on; drawn as a dot. */
    Location myLocation;
    /** Hands fixes to the layer: the dot moves there and the camera follows it. */
    private final LocationSource.OnLocationChangedListener locationListener =
            new LocationSource.OnLocationChangedListener() {
                @Override
                public void onLocationChanged(Location location) {
                    if (!myLocationEnabled || location == null) {
                        return;
                    }
                    myLocation = location;
                    moveCamera(CameraUpdateFactory.newLatLngZoom(
                            new LatLng(location.getLatitude(), location.getLongitude()), camera.zoom));
                }
            };

    TencentMap(MapView view) {
        this.view = view;
        this.projection = new Projection(this, view);
    }

    public UiSettings getUiSettings() {
        return uiSettings;
    }

    public Projection getProjection() {
        return projection;
    }

    public void setOnMapClickListener(OnMapClickListener listener) {
        clickListener = listener;
    }

    public void setOnMapLongClickListener(OnMapLongClickListener listener) {
        longClickListener = listener;
    }

    public void setOnCameraChangeListener(OnCameraChangeListener listener) {
        cameraListener = listener;
    }

    public void addTencentMapGestureListener(TencentMapGestureListener listener) {
        if (listener != null && !gestureListeners.contains(listener)) {
            gestureListeners.add(listener);
        }
    }

    /**
     * Sets the source of the my-location layer. A different source that is active is deactivated
     * first; the new one is activated by setMyLocationEnabled(true).
     */
    public void setLocationSource(LocationSource source) {
        if (source == locationSource) {
            return;
        }
        if (myLocationEnabled && locationSource != null) {
            locationSource.deactivate();
        }
        locationSource = source;
    }

    /**
     * true activates the location source, each call asking it for a fix; false deactivates it and
     * hides the dot.
     */
    public void setMyLocationEnabled(boolean enabled) {
        if (enabled) {
            myLocationEnabled = true;
            if (locationSource != null) {
                locationSource.activate(locationListener);
            }
        } else if (myLocationEnabled) {
            myLocationEnabled = false;
            myLocation = null;
            if (locationSource != null) {
                locationSource.deactivate();
            }
            view.invalidate();
        }
    }

    public void moveCamera(CameraUpdate update) {
        setCamera(update.applyTo(camera));
        if (cameraListener != null) {
            cameraListener.onCameraChangeFinished(camera);
        }
        notifyStable();
    }

    public Marker addMarker(MarkerOptions options) {
        return new Marker(options, markers, view);
    }

    boolean isMyLocationShown() {
        return myLocationEnabled && myLocation != null;
    }

    /** A drag by (dx, dy) pixels: the map content follows the finger. */
    void panBy(float dx, float dy) {
        LatLng target = projection.fromScreen(view.getWidth() / 2f + dx, view.getHeight() / 2f + dy, camera);
        setCamera(new CameraPosition(target, camera.zoom, camera.tilt, camera.bearing));
        gestureMoved = true;
    }

    /** A pinch: zoom changes by delta levels. */
    void zoomBy(float delta) {
        setCamera(new CameraPosition(camera.target, camera.zoom + delta, camera.tilt, camera.bearing));
        gestureMoved = true;
    }

    /** The touch has ended: a camera moved by it is now at rest. */
    void endGesture() {
        if (!gestureMoved) {
            return;
        }
        gestureMoved = false;
        if (cameraListener != null) {
            cameraListener.onCameraChangeFinished(camera);
        }
        notifyStable();
    }

    private void setCamera(CameraPosition position) {
        float zoom = Math.max(MIN_ZOOM, Math.min(MAX_ZOOM, position.zoom));
        camera = zoom == position.zoom ? position
                : new CameraPosition(position.target, zoom, position.tilt, position.bearing);
        view.invalidate();
        if (cameraListener != null) {
            cameraListener.onCameraChange(camera);
        }
    }

    private void notifyStable() {
        for (TencentMapGestureListener listener : new ArrayList<>(gestureListeners)) {
            listener.onMapStable();
        }
    }
}
