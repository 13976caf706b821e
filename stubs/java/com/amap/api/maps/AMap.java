// Stand-in for the AMap map (com.amap.api.maps), a map renderer that does not run here. It draws nothing; it keeps
// the markers, circles, camera and listeners. A camera move reports onCameraChangeFinish (once the view is shown); enabling my-location
// activates the location source, and its first fix moves the camera there.
package com.amap.api.maps;

import android.location.Location;
import android.os.Handler;
import android.os.Looper;

import com.amap.api.maps.model.CameraPosition;
import com.amap.api.maps.model.Circle;
import com.amap.api.maps.model.CircleOptions;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.Marker;
import com.amap.api.maps.model.MarkerOptions;
import com.amap.api.maps.model.MyLocationStyle;
import com.autonavi.amap.mapcore.AbstractCameraUpdateMessage;

import java.util.ArrayList;
import java.util.List;

public class AMap {

    public interface OnMarkerClickListener {
        boolean onMarkerClick(Marker marker);
    }

    public interface OnMapLoadedListener {
        void onMapLoaded();
    }

    public interface OnMapClickListener {
        void onMapClick(LatLng latLng);
    }

    public interface OnCameraChangeListener {
        void onCameraChange(CameraPosition position);

        void onCameraChangeFinish(CameraPosition position);
    }

    private final MapView view;
    private final List<Marker> markers = new ArrayList<>();
    private final List<Circle> circles = new ArrayList<>();
    private final UiSettings uiSettings = new UiSettings();
    private final Handler handler = new Handler(Looper.getMainLooper());
    private CameraPosition camera = new CameraPosition(new LatLng(39.90923, 116.397428), 10, 0, 0);
    private MyLocationStyle myLocationStyle;
    private LocationSource locationSource;
    private boolean myLocationEnabled;
    private Location myLocation;
    private float rotateAngle;
    private int centerX, centerY;
    private OnMarkerClickListener markerClickListener;
    private OnMapLoadedListener mapLoadedListener;
    private OnMapClickListener mapClickListener;
    private OnCameraChangeListener cameraChangeListener;

    AMap(MapView view) {
        this.view = view;
    }

    public Marker addMarker(MarkerOptions options) {
        Marker marker = new Marker(markers, options);
        markers.add(marker);
        return marker;
    }

    /** The markers on the map. */
    public List<Marker> getMapScreenMarkers() {
        // Gives every kept marker, whether or not its position is in view, unlike the SDK, which
        // gives only the markers on screen.
        return new ArrayList<>(markers);
    }

    public Circle addCircle(CircleOptions options) {
        Circle circle = new Circle(circles, options);
        circles.add(circle);
        return circle;
    }

    public void clear() {
        markers.clear();
        circles.clear();
    }

    public void moveCamera(CameraUpdate update) {
        AbstractCameraUpdateMessage m = update.getCameraUpdateFactoryDelegate();
        LatLng target = m.target != null ? m.target : camera.target;
        float zoom = Float.isNaN(m.zoom) ? camera.zoom : m.zoom;
        camera = new CameraPosition(target, zoom, camera.tilt, camera.bearing);
        final CameraPosition now = camera;
        if (cameraChangeListener != null) {
            cameraChangeListener.onCameraChange(now);
        }
        whenShown(() -> {
            if (cameraChangeListener != null && now == camera) {
                cameraChangeListener.onCameraChangeFinish(now);
            }
        });
    }

    public CameraPosition getCameraPosition() {
        return camera;
    }

    /**
     * Only stored in this stub and read nowhere, unlike the SDK, where this pixel becomes the
     * point the map centres on.
     */
    public void setPointToCenter(int x, int y) {
        centerX = x;
        centerY = y;
    }

    public UiSettings getUiSettings() {
        return uiSettings;
    }

    public void setMyLocationStyle(MyLocationStyle style) {
        myLocationStyle = style;
    }

    public MyLocationStyle getMyLocationStyle() {
        return myLocationStyle;
    }

    public void setLocationSource(LocationSource source) {
        locationSource = source;
    }

    /** Turning it on activates the location source; its fixes become getMyLocation(). */
    public void setMyLocationEnabled(boolean enabled) {
        if (enabled == myLocationEnabled) {
            return;
        }
        myLocationEnabled = enabled;
        if (locationSource == null) {
            return;
        }
        if (enabled) {
            locationSource.activate(location -> {
                boolean first = myLocation == null;
                myLocation = location;
                if (first && (myLocationStyle == null
                        || myLocationStyle.getMyLocationType() != MyLocationStyle.LOCATION_TYPE_SHOW)) {
                    moveCamera(CameraUpdateFactory.newLatLngZoom(
                            new LatLng(location.getLatitude(), location.getLongitude()), camera.zoom));
                }
            });
        } else {
            locationSource.deactivate();
        }
    }

    public Location getMyLocation() {
        return myLocation;
    }

    /**
     * Only stored in this stub, unlike the SDK, which turns the location icon by this angle.
     */
    public void setMyLocationRotateAngle(float angle) {
        rotateAngle = angle;
    }

    public void setOnMarkerClickListener(OnMarkerClickListener l) {
        markerClickListener = l;
    }

    public void setOnMapLoadedListener(OnMapLoadedListener l) {
        mapLoadedListener = l;
        if (l != null) {
            whenShown(() -> {
                if (mapLoadedListener != null) {
                    mapLoadedListener.onMapLoaded();
                }
            });
        }
    }

    public void setOnMapClickListener(OnMapClickListener l) {
        mapClickListener = l;
    }

    public void setOnCameraChangeListener(OnCameraChangeListener l) {
        cameraChangeListener = l;
    }

    /** Runs r on the main thread once the map view is on screen: a map that is never shown renders nothing. */
    private void whenShown(Runnable r) {
        handler.post(() -> {
            if (view.isAttachedToWindow()) {
                r.run();
                return;
            }
            view.addOnAttachStateChangeListener(new android.view.View.OnAttachStateChangeListener() {
                @Override
                public void onViewAttachedToWindow(android.view.View v) {
                    v.removeOnAttachStateChangeListener(this);
                    handler.post(r);
                }

                @Override
                public void onViewDetachedFromWindow(android.view.View v) {
                }
            });
        });
    }
}
