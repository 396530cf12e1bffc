// Stand-in for the Tencent map SDK's Marker: a marker the stand-in map holds until it is removed; showing its info
// window builds the window's view with the map's info-window adapter, as the renderer would.
package com.tencent.tencentmap.mapsdk.maps.model;

import android.view.View;
import com.tencent.tencentmap.mapsdk.maps.TencentMap;
import java.util.Collection;

public class Marker {
    private final Collection<Marker> owner;
    private final TencentMap map;
    private final MarkerOptions options;
    private boolean infoWindowEnable;
    private View infoWindow;

    public Marker(Collection<Marker> owner, TencentMap map, MarkerOptions options) {
        this.owner = owner;
        this.map = map;
        this.options = options;
        this.infoWindowEnable = options.infoWindowEnable;
    }

    public LatLng getPosition() {
        return options.position;
    }

    public String getTitle() {
        return options.title;
    }

    public String getSnippet() {
        return options.snippet;
    }

    public float getAlpha() {
        return options.alpha;
    }

    public void setInfoWindowEnable(boolean enable) {
        infoWindowEnable = enable;
    }

    public void showInfoWindow() {
        if (!infoWindowEnable) return;
        TencentMap.InfoWindowAdapter adapter = map.getInfoWindowAdapter();
        infoWindow = adapter == null ? null : adapter.getInfoWindow(this);
    }

    /** The view shown as this marker's info window, or null when none is shown. */
    public View getInfoWindowView() {
        return infoWindow;
    }

    public void remove() {
        infoWindow = null;
        owner.remove(this);
    }
}
