// Stand-in for the Tencent map SDK's TencentMap (the real SDK's renderer needs native libraries that don't load
// under Robolectric, and lacks setOnPolygonClickListener). It draws nothing: it keeps what the app adds (polygons,
// markers, listeners, the info-window adapter, the camera) and hands taps and camera moves to the listeners as the
// renderer would.
package com.tencent.tencentmap.mapsdk.maps;

import android.view.View;
import com.tencent.tencentmap.mapsdk.maps.model.CameraPosition;
import com.tencent.tencentmap.mapsdk.maps.model.LatLng;
import com.tencent.tencentmap.mapsdk.maps.model.MapPoi;
import com.tencent.tencentmap.mapsdk.maps.model.Marker;
import com.tencent.tencentmap.mapsdk.maps.model.MarkerOptions;
import com.tencent.tencentmap.mapsdk.maps.model.Polygon;
import com.tencent.tencentmap.mapsdk.maps.model.PolygonOptions;
import java.util.ArrayList;
import java.util.List;

public class TencentMap {
    public interface OnMapLoadedCallback {
        void onMapLoaded();
    }

    public interface OnMapPoiClickListener {
        void onClicked(MapPoi poi);
    }

    public interface OnCameraChangeListener {
        void onCameraChange(CameraPosition cameraPosition);

        void onCameraChangeFinished(CameraPosition cameraPosition);
    }

    public interface OnPolygonClickListener {
        void onPolygonClick(Polygon polygon, LatLng latLng);
    }

    public interface OnMarkerClickListener {
        boolean onMarkerClick(Marker marker);
    }

    public interface InfoWindowAdapter {
        View getInfoWindow(Marker marker);

        View getInfoContents(Marker marker);
    }

    private static final float MIN_ZOOM = 3f;
    private static final float MAX_ZOOM = 20f;

    private final List<Polygon> polygons = new ArrayList<>();
    private final List<Marker> markers = new ArrayList<>();
    private CameraPosition camera = new CameraPosition(new LatLng(34.62, 112.45), 4f);
    private InfoWindowAdapter infoWindowAdapter;
    private OnCameraChangeListener cameraChangeListener;
    private OnPolygonClickListener polygonClickListener;
    private OnMarkerClickListener markerClickListener;
    private OnMapPoiClickListener poiClickListener;

    public void enableMultipleInfowindow(boolean enable) {
    }

    public void setPoisEnabled(boolean enabled) {
    }

    public void setBaseMapEnabled(boolean enabled) {
    }

    /** Nothing is loaded from the network here, so the map counts as loaded at once. */
    public void addOnMapLoadedCallback(OnMapLoadedCallback callback) {
        callback.onMapLoaded();
    }

    public void setOnMapPoiClickListener(OnMapPoiClickListener listener) {
        poiClickListener = listener;
    }

    public void setOnCameraChangeListener(OnCameraChangeListener listener) {
        cameraChangeListener = listener;
    }

    public void setOnPolygonClickListener(OnPolygonClickListener listener) {
        polygonClickListener = listener;
    }

    public void setOnMarkerClickListener(OnMarkerClickListener listener) {
        markerClickListener = listener;
    }

    public void setInfoWindowAdapter(InfoWindowAdapter adapter) {
        infoWindowAdapter = adapter;
    }

    public InfoWindowAdapter getInfoWindowAdapter() {
        return infoWindowAdapter;
    }

    public Polygon addPolygon(PolygonOptions options) {
        Polygon polygon = new Polygon(polygons, options);
        polygons.add(polygon);
        return polygon;
    }

    public Marker addMarker(MarkerOptions options) {
        Marker marker = new Marker(markers, this, options);
        markers.add(marker);
        return marker;
    }

    /** The polygons on the map, in the order they were added. */
    public List<Polygon> getPolygons() {
        return new ArrayList<>(polygons);
    }

    /** The markers on the map, in the order they were added. */
    public List<Marker> getMarkers() {
        return new ArrayList<>(markers);
    }

    public CameraPosition getCameraPosition() {
        return camera;
    }

    public float getMinZoomLevel() {
        return MIN_ZOOM;
    }

    public float getMaxZoomLevel() {
        return MAX_ZOOM;
    }

    public void moveCamera(CameraUpdate update) {
        float zoom = Math.max(MIN_ZOOM, Math.min(MAX_ZOOM, update.zoom));
        camera = new CameraPosition(camera.target, zoom);
        if (cameraChangeListener != null) {
            cameraChangeListener.onCameraChange(camera);
            cameraChangeListener.onCameraChangeFinished(camera);
        }
    }

    /**
     * A tap on the map at the point: the topmost polygon containing it goes to the polygon click listener. Returns
     * whether a polygon was hit.
     */
    public boolean tap(LatLng point) {
        for (int i = polygons.size() - 1; i >= 0; i--) {
            Polygon polygon = polygons.get(i);
            if (polygon.contains(point)) {
                if (polygonClickListener != null) polygonClickListener.onPolygonClick(polygon, point);
                return true;
            }
        }
        return false;
    }

    /** A tap on the marker: goes to the marker click listener; returns whether the listener consumed it. */
    public boolean tap(Marker marker) {
        return markerClickListener != null && markerClickListener.onMarkerClick(marker);
    }

    /** Drops everything added to the map, as when the view is destroyed. */
    void clear() {
        polygons.clear();
        markers.clear();
    }
}
