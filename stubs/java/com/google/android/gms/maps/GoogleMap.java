// Stand-in for com.google.android.gms.maps.GoogleMap (play-services-maps; the renderer needs the Play
// services app on a device). Nothing is drawn: the map keeps what the app adds (markers, polygons,
// polylines, ground and tile overlays, camera, bounds, zoom limits, style) for a run to read, and
// performMapClick / performMarkerClick hand clicks to the app's listeners.
package com.google.android.gms.maps;

import android.os.Handler;
import android.os.Looper;

import com.google.android.gms.maps.model.CameraPosition;
import com.google.android.gms.maps.model.GroundOverlay;
import com.google.android.gms.maps.model.GroundOverlayOptions;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.LatLngBounds;
import com.google.android.gms.maps.model.MapStyleOptions;
import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.MarkerOptions;
import com.google.android.gms.maps.model.Polygon;
import com.google.android.gms.maps.model.PolygonOptions;
import com.google.android.gms.maps.model.Polyline;
import com.google.android.gms.maps.model.PolylineOptions;
import com.google.android.gms.maps.model.TileOverlay;
import com.google.android.gms.maps.model.TileOverlayOptions;

import java.util.ArrayList;
import java.util.List;

/**
 * No call here checks that it runs on the main thread; the library's GoogleMap throws
 * IllegalStateException when used from another thread.
 */
public final class GoogleMap {
    public interface OnMapClickListener {
        void onMapClick(LatLng point);
    }

    public interface OnMarkerClickListener {
        boolean onMarkerClick(Marker marker);
    }

    public interface OnMapLoadedCallback {
        void onMapLoaded();
    }

    public interface CancelableCallback {
        void onFinish();

        void onCancel();
    }

    private final List<Marker> markers = new ArrayList<>();
    private final List<Polygon> polygons = new ArrayList<>();
    private final List<Polyline> polylines = new ArrayList<>();
    private final List<GroundOverlay> groundOverlays = new ArrayList<>();
    private final List<TileOverlay> tileOverlays = new ArrayList<>();
    private final int widthPx;
    private final int heightPx;
    private CameraPosition cameraPosition = new CameraPosition(new LatLng(0, 0), 2f);
    private LatLngBounds cameraTargetBounds;
    private float minZoom = 2f;
    private float maxZoom = 21f;
    private MapStyleOptions mapStyle;
    private boolean buildingsEnabled = true;
    private boolean indoorEnabled = true;
    private boolean trafficEnabled;
    private OnMapClickListener mapClickListener;
    private OnMarkerClickListener markerClickListener;

    GoogleMap(int widthPx, int heightPx) {
        this.widthPx = widthPx;
        this.heightPx = heightPx;
    }

    public GroundOverlay addGroundOverlay(GroundOverlayOptions options) {
        GroundOverlay overlay = new GroundOverlay(options);
        groundOverlays.add(overlay);
        return overlay;
    }

    public Marker addMarker(MarkerOptions options) {
        Marker marker = new Marker(markers, options);
        markers.add(marker);
        return marker;
    }

    public Polygon addPolygon(PolygonOptions options) {
        Polygon polygon = new Polygon("pg" + polygons.size(), options);
        polygons.add(polygon);
        return polygon;
    }

    public Polyline addPolyline(PolylineOptions options) {
        Polyline polyline = new Polyline(polylines, options);
        polylines.add(polyline);
        return polyline;
    }

    public TileOverlay addTileOverlay(TileOverlayOptions options) {
        TileOverlay overlay = new TileOverlay(tileOverlays, options);
        tileOverlays.add(overlay);
        return overlay;
    }

    /** There is no animation: the camera moves at once and the callback hears onFinish. */
    public void animateCamera(CameraUpdate update, int durationMs, CancelableCallback callback) {
        moveCamera(update);
        if (callback != null) {
            callback.onFinish();
        }
    }

    public void animateCamera(CameraUpdate update, CancelableCallback callback) {
        animateCamera(update, 0, callback);
    }

    public CameraPosition getCameraPosition() {
        return cameraPosition;
    }

    public void moveCamera(CameraUpdate update) {
        LatLng target;
        float zoom;
        if (update.bounds != null) {
            target = update.bounds.getCenter();
            double lngSpan = update.bounds.northeast.longitude - update.bounds.southwest.longitude;
            if (lngSpan < 0) lngSpan += 360.0;
            double latSpan = (update.bounds.northeast.latitude - update.bounds.southwest.latitude) / Math.cos(Math.toRadians(target.latitude));
            double span = Math.max(Math.max(lngSpan, latSpan), 1e-9);
            // The size comes from construction, so fitting bounds never fails here; the library
            // throws IllegalStateException when the map has not been laid out yet.
            double pixels = Math.max(1, Math.min(widthPx, heightPx) - 2 * update.padding);
            zoom = (float) (Math.log(360.0 * pixels / (256.0 * span)) / Math.log(2));
        } else {
            target = update.position.target != null ? update.position.target : cameraPosition.target;
            zoom = update.position.zoom;
        }
        LatLngBounds limit = cameraTargetBounds;
        if (limit != null && !limit.contains(target)) {
            target = new LatLng(Math.max(limit.southwest.latitude, Math.min(limit.northeast.latitude, target.latitude)),
                    Math.max(limit.southwest.longitude, Math.min(limit.northeast.longitude, target.longitude)));
        }
        cameraPosition = new CameraPosition(target, Math.max(minZoom, Math.min(maxZoom, zoom)));
    }

    public void setBuildingsEnabled(boolean enabled) {
        buildingsEnabled = enabled;
    }

    public boolean setIndoorEnabled(boolean enabled) {
        indoorEnabled = enabled;
        // This is always true here; the library returns whether indoor maps could be enabled.
        return true;
    }

    public void setTrafficEnabled(boolean enabled) {
        trafficEnabled = enabled;
    }

    public void setLatLngBoundsForCameraTarget(LatLngBounds bounds) {
        cameraTargetBounds = bounds;
    }

    public boolean setMapStyle(MapStyleOptions style) {
        mapStyle = style;
        // This is always true, and the style is never parsed here; the library returns false when
        // the style cannot be applied.
        return true;
    }

    public void setMaxZoomPreference(float maxZoomPreference) {
        maxZoom = maxZoomPreference;
    }

    public void setMinZoomPreference(float minZoomPreference) {
        minZoom = minZoomPreference;
    }

    public void setOnMapClickListener(OnMapClickListener listener) {
        mapClickListener = listener;
    }

    /** The map has nothing to render, so it counts as loaded on the next pass of the main looper. */
    public void setOnMapLoadedCallback(OnMapLoadedCallback callback) {
        if (callback != null) {
            new Handler(Looper.getMainLooper()).post(callback::onMapLoaded);
        }
    }

    public void setOnMarkerClickListener(OnMarkerClickListener listener) {
        markerClickListener = listener;
    }

    // ---- stand-in API for runs and tests: what the app added, and clicks delivered to it ----

    /** Delivers a tap on the map at point to the app's OnMapClickListener (a tap on a polygon is one of these). */
    public void performMapClick(LatLng point) {
        if (mapClickListener != null) {
            mapClickListener.onMapClick(point);
        }
    }

    /** Delivers a tap on marker to the app's OnMarkerClickListener; returns what the listener returned. */
    public boolean performMarkerClick(Marker marker) {
        // With no listener this returns false and does nothing; the library's default then centres
        // the camera on the marker and opens its info window.
        return markerClickListener != null && markerClickListener.onMarkerClick(marker);
    }

    public List<Marker> getMarkers() {
        return new ArrayList<>(markers);
    }

    public List<Polygon> getPolygons() {
        return new ArrayList<>(polygons);
    }

    public List<Polyline> getPolylines() {
        return new ArrayList<>(polylines);
    }

    public List<GroundOverlay> getGroundOverlays() {
        return new ArrayList<>(groundOverlays);
    }

    public List<TileOverlay> getTileOverlays() {
        return new ArrayList<>(tileOverlays);
    }

    public LatLngBounds getCameraTargetBounds() {
        return cameraTargetBounds;
    }

    /**
     * These return the preferences set here; the library reports the limits that the current map
     * type and camera allow.
     */
    public float getMinZoomLevel() {
        return minZoom;
    }

    public float getMaxZoomLevel() {
        return maxZoom;
    }

    public MapStyleOptions getMapStyle() {
        return mapStyle;
    }

    public boolean isBuildingsEnabled() {
        return buildingsEnabled;
    }

    public boolean isIndoorEnabled() {
        return indoorEnabled;
    }

    public boolean isTrafficEnabled() {
        return trafficEnabled;
    }
}
