// Stand-in for the Google Maps SDK's GoogleMap (play-services-maps needs Google Play services on a
// device; see the README). It keeps what it is given: markers, circles, polylines, polygons, the
// camera, map type, traffic flag and listeners. getMarkers(), getCircles(), getPolylines() and
// getPolygons() let a test read what is on the map. The map fragment's view draws it plainly and
// turns taps, long presses and drags into the listeners' calls. Camera moves take effect at once;
// the move-started, idle and finish callbacks follow on the main looper, as on a device.
package com.google.android.gms.maps;

import android.content.res.Resources;
import android.os.Handler;
import android.os.Looper;

import com.google.android.gms.maps.model.CameraPosition;
import com.google.android.gms.maps.model.Circle;
import com.google.android.gms.maps.model.CircleOptions;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.MapObjectHost;
import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.MarkerOptions;
import com.google.android.gms.maps.model.Polygon;
import com.google.android.gms.maps.model.PolygonOptions;
import com.google.android.gms.maps.model.Polyline;
import com.google.android.gms.maps.model.PolylineOptions;

import java.util.ArrayList;
import java.util.List;

/**
 * Keeps map objects in four lists, which the objects change through the shared host. The host
 * redraws the attached surface, drops a removed object from whichever list holds it, and keeps one
 * info window open at a time. Every camera change, whether from the app or a drag, bumps a move
 * counter, so only the newest pending move ends with onFinish and idle; older ones get onCancel.
 */
public class GoogleMap {
    public static final int MAP_TYPE_NONE = 0;
    public static final int MAP_TYPE_NORMAL = 1;
    public static final int MAP_TYPE_SATELLITE = 2;
    public static final int MAP_TYPE_TERRAIN = 3;
    public static final int MAP_TYPE_HYBRID = 4;

    static final float MIN_ZOOM = 2f;
    static final float MAX_ZOOM = 21f;

    public interface OnMapClickListener {
        void onMapClick(LatLng point);
    }

    public interface OnMapLongClickListener {
        void onMapLongClick(LatLng point);
    }

    public interface OnMarkerClickListener {
        boolean onMarkerClick(Marker marker);
    }

    public interface OnMarkerDragListener {
        void onMarkerDragStart(Marker marker);

        void onMarkerDrag(Marker marker);

        void onMarkerDragEnd(Marker marker);
    }

    public interface OnPolylineClickListener {
        void onPolylineClick(Polyline polyline);
    }

    public interface OnCameraIdleListener {
        void onCameraIdle();
    }

    public interface OnCameraMoveStartedListener {
        int REASON_GESTURE = 1;
        int REASON_API_ANIMATION = 2;
        int REASON_DEVELOPER_ANIMATION = 3;

        void onCameraMoveStarted(int reason);
    }

    public interface OnMapLoadedCallback {
        void onMapLoaded();
    }

    public interface CancelableCallback {
        void onFinish();

        void onCancel();
    }

    private final Handler main = new Handler(Looper.getMainLooper());
    private final UiSettings uiSettings = new UiSettings();
    private final List<Marker> markers = new ArrayList<>();
    private final List<Circle> circles = new ArrayList<>();
    private final List<Polyline> polylines = new ArrayList<>();
    private final List<Polygon> polygons = new ArrayList<>();
    private CameraPosition camera = new CameraPosition(new LatLng(0, 0), MIN_ZOOM, 0f, 0f);
    private int cameraMoves;
    private int mapType = MAP_TYPE_NORMAL;
    private boolean trafficEnabled;
    private MapSurface surface;

    private OnMapClickListener onMapClickListener;
    private OnMapLongClickListener onMapLongClickListener;
    private OnMarkerClickListener onMarkerClickListener;
    private OnMarkerDragListener onMarkerDragListener;
    private OnPolylineClickListener onPolylineClickListener;
    private OnCameraIdleListener onCameraIdleListener;
    private OnCameraMoveStartedListener onCameraMoveStartedListener;
    private OnMapLoadedCallback onMapLoadedCallback;

    private final MapObjectHost host = new MapObjectHost() {
        @Override
        public void changed() {
            redraw();
        }

        @Override
        public void remove(Object mapObject) {
            markers.remove(mapObject);
            circles.remove(mapObject);
            polylines.remove(mapObject);
            polygons.remove(mapObject);
            redraw();
        }

        @Override
        public void showingInfoWindow(Marker marker) {
            for (Marker other : new ArrayList<>(markers)) {
                if (other != marker && other.isInfoWindowShown()) other.hideInfoWindow();
            }
        }
    };

    GoogleMap() {
    }

    // ---- what the app calls

    public Marker addMarker(MarkerOptions options) {
        Marker marker = new Marker(host, options);
        markers.add(marker);
        redraw();
        return marker;
    }

    public Circle addCircle(CircleOptions options) {
        Circle circle = new Circle(host, options);
        circles.add(circle);
        redraw();
        return circle;
    }

    public Polyline addPolyline(PolylineOptions options) {
        Polyline polyline = new Polyline(host, options);
        polylines.add(polyline);
        redraw();
        return polyline;
    }

    public Polygon addPolygon(PolygonOptions options) {
        Polygon polygon = new Polygon(host, options);
        polygons.add(polygon);
        redraw();
        return polygon;
    }

    public void clear() {
        markers.clear();
        circles.clear();
        polylines.clear();
        polygons.clear();
        redraw();
    }

    public void moveCamera(CameraUpdate update) {
        changeCamera(update, 0, null);
    }

    public void animateCamera(CameraUpdate update) {
        changeCamera(update, 0, null);
    }

    public void animateCamera(CameraUpdate update, CancelableCallback callback) {
        changeCamera(update, 0, callback);
    }

    /**
     * durationMs only delays onFinish and the idle call; the camera has already jumped.
     */
    public void animateCamera(CameraUpdate update, int durationMs, CancelableCallback callback) {
        changeCamera(update, durationMs, callback);
    }

    public CameraPosition getCameraPosition() {
        return camera;
    }

    public UiSettings getUiSettings() {
        return uiSettings;
    }

    public Projection getProjection() {
        return new Projection(camera, width(), height(), density());
    }

    public int getMapType() {
        return mapType;
    }

    public void setMapType(int type) {
        mapType = type;
        redraw();
    }

    public boolean isTrafficEnabled() {
        return trafficEnabled;
    }

    public void setTrafficEnabled(boolean enabled) {
        trafficEnabled = enabled;
        redraw();
    }

    public void setOnMapClickListener(OnMapClickListener listener) {
        onMapClickListener = listener;
    }

    public void setOnMapLongClickListener(OnMapLongClickListener listener) {
        onMapLongClickListener = listener;
    }

    public void setOnMarkerClickListener(OnMarkerClickListener listener) {
        onMarkerClickListener = listener;
    }

    public void setOnMarkerDragListener(OnMarkerDragListener listener) {
        onMarkerDragListener = listener;
    }

    public void setOnPolylineClickListener(OnPolylineClickListener listener) {
        onPolylineClickListener = listener;
    }

    public void setOnCameraIdleListener(OnCameraIdleListener listener) {
        onCameraIdleListener = listener;
    }

    public void setOnCameraMoveStartedListener(OnCameraMoveStartedListener listener) {
        onCameraMoveStartedListener = listener;
    }

    /** Called back on the main looper once the map's view is there. */
    public void setOnMapLoadedCallback(OnMapLoadedCallback callback) {
        onMapLoadedCallback = callback;
        if (surface != null) deliverLoaded();
    }

    // ---- what a test reads

    /** The markers on the map, oldest first. */
    public List<Marker> getMarkers() {
        return new ArrayList<>(markers);
    }

    public List<Circle> getCircles() {
        return new ArrayList<>(circles);
    }

    public List<Polyline> getPolylines() {
        return new ArrayList<>(polylines);
    }

    public List<Polygon> getPolygons() {
        return new ArrayList<>(polygons);
    }

    // ---- the stand-in's own workings

    void attach(MapSurface surface) {
        this.surface = surface;
        if (surface != null && onMapLoadedCallback != null) deliverLoaded();
    }

    private void deliverLoaded() {
        main.post(() -> {
            OnMapLoadedCallback callback = onMapLoadedCallback;
            onMapLoadedCallback = null;
            if (callback != null) callback.onMapLoaded();
        });
    }

    private void redraw() {
        if (surface != null) surface.invalidate();
    }

    int width() {
        if (surface != null && surface.getWidth() > 0) return surface.getWidth();
        return Resources.getSystem().getDisplayMetrics().widthPixels;
    }

    int height() {
        if (surface != null && surface.getHeight() > 0) return surface.getHeight();
        return Resources.getSystem().getDisplayMetrics().heightPixels;
    }

    float density() {
        return Resources.getSystem().getDisplayMetrics().density;
    }

    List<Marker> markers() {
        return markers;
    }

    List<Circle> circles() {
        return circles;
    }

    List<Polyline> polylines() {
        return polylines;
    }

    List<Polygon> polygons() {
        return polygons;
    }

    private void setCamera(CameraPosition position) {
        // Zoom is held to 2..21 whatever the place or map type, while the library's maximum zoom
        // varies with both.
        float zoom = Math.max(MIN_ZOOM, Math.min(MAX_ZOOM, position.zoom));
        camera = new CameraPosition(position.target, zoom, position.tilt, position.bearing);
        redraw();
    }

    private void changeCamera(CameraUpdate update, int durationMs, CancelableCallback callback) {
        final int move = ++cameraMoves;
        setCamera(update.move.apply(camera, width(), height(), density()));
        main.post(() -> {
            if (onCameraMoveStartedListener != null) {
                onCameraMoveStartedListener.onCameraMoveStarted(
                        OnCameraMoveStartedListener.REASON_DEVELOPER_ANIMATION);
            }
        });
        main.postDelayed(() -> {
            if (move != cameraMoves) { // a later move took over
                if (callback != null) callback.onCancel();
                return;
            }
            if (callback != null) callback.onFinish();
            if (onCameraIdleListener != null) onCameraIdleListener.onCameraIdle();
        }, Math.max(0, durationMs));
    }

    /** A finger drags the map by (dx, dy) pixels. */
    void dragBy(float dx, float dy, boolean first) {
        if (!uiSettings.isScrollGesturesEnabled()) return;
        cameraMoves++;
        if (first && onCameraMoveStartedListener != null) {
            onCameraMoveStartedListener.onCameraMoveStarted(OnCameraMoveStartedListener.REASON_GESTURE);
        }
        android.graphics.Point centre = new android.graphics.Point(
                Math.round(width() / 2f + dx), Math.round(height() / 2f + dy));
        setCamera(new CameraPosition(getProjection().fromScreenLocation(centre), camera.zoom,
                camera.tilt, camera.bearing));
    }

    /** The finger that dragged the map is lifted. */
    void dragEnded() {
        // Idle comes as soon as the finger lifts; the library lets a fling carry on and calls idle
        // when it stops.
        if (onCameraIdleListener != null) onCameraIdleListener.onCameraIdle();
    }

    /** A tap on a marker: its listener, else the default of showing its info window. */
    void markerTapped(Marker marker) {
        if (onMarkerClickListener != null && onMarkerClickListener.onMarkerClick(marker)) return;
        marker.showInfoWindow();
        changeCamera(CameraUpdateFactory.newLatLng(marker.getPosition()), 0, null);
    }

    void polylineTapped(Polyline polyline) {
        if (onPolylineClickListener != null) onPolylineClickListener.onPolylineClick(polyline);
    }

    void mapTapped(LatLng point) {
        for (Marker marker : new ArrayList<>(markers)) {
            if (marker.isInfoWindowShown()) marker.hideInfoWindow();
        }
        if (onMapClickListener != null) onMapClickListener.onMapClick(point);
    }

    void mapLongPressed(LatLng point) {
        if (onMapLongClickListener != null) onMapLongClickListener.onMapLongClick(point);
    }

    void markerDragged(Marker marker, LatLng point, int phase) {
        marker.setPosition(point);
        if (onMarkerDragListener == null) return;
        if (phase == 0) onMarkerDragListener.onMarkerDragStart(marker);
        else if (phase == 1) onMarkerDragListener.onMarkerDrag(marker);
        else onMarkerDragListener.onMarkerDragEnd(marker);
    }
}
