// Stand-in for the Tencent map SDK's MapView (a renderer: the SDK's view draws with native
// libraries that cannot load here). Written from the calls in HomeFragment and MapActivity and
// their layouts: a plain View that draws a grid, the markers and the location dot for the camera
// of its TencentMap, and turns touches (through the platform's GestureDetector and
// ScaleGestureDetector) into the gesture, click and camera callbacks the app sets.
package com.tencent.tencentmap.mapsdk.maps;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Point;
import android.location.Location;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.view.View;

import com.tencent.tencentmap.mapsdk.maps.model.LatLng;
import com.tencent.tencentmap.mapsdk.maps.model.Marker;
import com.tencent.tencentmap.mapsdk.maps.model.TencentMapGestureListener;

import java.util.ArrayList;
import java.util.List;

public class MapView extends View {
    private final TencentMap map;
    private final GestureDetector gestureDetector;
    private final ScaleGestureDetector scaleDetector;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    /** Touches are handled only between onResume and onPause. */
    private boolean resumed = true;

    public MapView(Context context, AttributeSet attrs) {
        super(context, attrs);
        map = new TencentMap(this);
        gestureDetector = new GestureDetector(context, new Gestures());
        // Only pinch zoom is read here. The SDK's map also rotates and tilts under two-finger
        // gestures, which this stub ignores.
        scaleDetector = new ScaleGestureDetector(context, new ScaleGestureDetector.SimpleOnScaleGestureListener() {
            @Override
            public boolean onScale(ScaleGestureDetector detector) {
                map.zoomBy((float) (Math.log(detector.getScaleFactor()) / Math.log(2)));
                return true;
            }
        });
    }

    public TencentMap getMap() {
        return map;
    }

    /** Nothing to start: the stand-in loads no tiles and runs no render thread. */
    public void onStart() {
    }

    /** Nothing to restart, as for onStart. */
    public void onRestart() {
    }

    public void onResume() {
        resumed = true;
    }

    public void onPause() {
        resumed = false;
    }

    /** Nothing to stop or release, as for onStart. */
    public void onStop() {
    }

    /**
     * Empty in this stub. The SDK's MapView frees its map and native resources here.
     */
    public void onDestroy() {
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!resumed) {
            return false;
        }
        scaleDetector.onTouchEvent(event);
        gestureDetector.onTouchEvent(event);
        int action = event.getActionMasked();
        if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) {
            for (TencentMapGestureListener listener : listeners()) {
                listener.onUp(event.getX(), event.getY());
            }
            map.endGesture();
        }
        return true;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        canvas.drawColor(Color.rgb(237, 234, 226));
        drawGrid(canvas);
        Projection projection = map.getProjection();
        for (Marker marker : new ArrayList<>(map.markers)) {
            Point p = projection.toScreenLocation(marker.getPosition());
            marker.draw(canvas, p.x, p.y, getResources());
        }
        if (map.isMyLocationShown()) {
            Location location = map.myLocation;
            Point p = projection.toScreenLocation(new LatLng(location.getLatitude(), location.getLongitude()));
            float r = 6 * getResources().getDisplayMetrics().density;
            paint.setStyle(Paint.Style.FILL);
            paint.setColor(Color.WHITE);
            canvas.drawCircle(p.x, p.y, r * 1.4f, paint);
            paint.setColor(Color.rgb(40, 120, 240));
            canvas.drawCircle(p.x, p.y, r, paint);
        }
    }

    /** Lines of equal latitude and longitude about every 100 pixels, so moves can be seen. */
    private void drawGrid(Canvas canvas) {
        int w = getWidth();
        int h = getHeight();
        if (w == 0 || h == 0) {
            return;
        }
        double step = Math.pow(10, Math.floor(Math.log10(Projection.lngDegreesPerPixel(map.camera.zoom) * 100)));
        Projection projection = map.getProjection();
        LatLng topLeft = projection.fromScreen(0, 0, map.camera);
        LatLng bottomRight = projection.fromScreen(w, h, map.camera);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(1);
        paint.setColor(Color.rgb(210, 205, 195));
        for (double lng = Math.ceil(topLeft.longitude / step) * step; lng <= bottomRight.longitude; lng += step) {
            float x = projection.toScreenLocation(new LatLng(topLeft.latitude, lng)).x;
            canvas.drawLine(x, 0, x, h, paint);
        }
        for (double lat = Math.ceil(bottomRight.latitude / step) * step; lat <= topLeft.latitude; lat += step) {
            float y = projection.toScreenLocation(new LatLng(lat, topLeft.longitude)).y;
            canvas.drawLine(0, y, w, y, paint);
        }
    }

    private List<TencentMapGestureListener> listeners() {
        return new ArrayList<>(map.gestureListeners);
    }

    private LatLng at(MotionEvent e) {
        return map.getProjection().fromScreen(e.getX(), e.getY(), map.camera);
    }

    /** The app's listeners hear each gesture first; then the map does its own part. */
    private final class Gestures extends GestureDetector.SimpleOnGestureListener {
        @Override
        public boolean onDown(MotionEvent e) {
            for (TencentMapGestureListener listener : listeners()) {
                listener.onDown(e.getX(), e.getY());
            }
            return true;
        }

        @Override
        public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
            for (TencentMapGestureListener listener : listeners()) {
                listener.onScroll(e2.getX(), e2.getY());
            }
            map.panBy(distanceX, distanceY);
            return true;
        }

        @Override
        public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
            // Only the listeners hear a fling here. The camera does not glide on after the finger
            // lifts, as it does on the SDK's map.
            for (TencentMapGestureListener listener : listeners()) {
                listener.onFling(velocityX, velocityY);
            }
            return true;
        }

        @Override
        public boolean onSingleTapConfirmed(MotionEvent e) {
            for (TencentMapGestureListener listener : listeners()) {
                listener.onSingleTap(e.getX(), e.getY());
            }
            if (map.clickListener != null) {
                map.clickListener.onMapClick(at(e));
            }
            return true;
        }

        @Override
        public boolean onDoubleTap(MotionEvent e) {
            for (TencentMapGestureListener listener : listeners()) {
                listener.onDoubleTap(e.getX(), e.getY());
            }
            map.moveCamera(CameraUpdateFactory.zoomIn());
            return true;
        }

        @Override
        public void onLongPress(MotionEvent e) {
            for (TencentMapGestureListener listener : listeners()) {
                listener.onLongPress(e.getX(), e.getY());
            }
            if (map.longClickListener != null) {
                map.longClickListener.onMapLongClick(at(e));
            }
        }
    }
}
