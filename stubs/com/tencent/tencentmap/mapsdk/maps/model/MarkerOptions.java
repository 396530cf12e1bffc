// Stand-in for the Tencent map SDK's MarkerOptions: the position, texts and display flags of a marker to be added.
package com.tencent.tencentmap.mapsdk.maps.model;

public class MarkerOptions {
    final LatLng position;
    String title;
    String snippet;
    float alpha = 1f;
    boolean infoWindowEnable = true;

    public MarkerOptions(LatLng position) {
        this.position = position;
    }

    public MarkerOptions title(String title) {
        this.title = title;
        return this;
    }

    public MarkerOptions snippet(String snippet) {
        this.snippet = snippet;
        return this;
    }

    public MarkerOptions alpha(float alpha) {
        this.alpha = alpha;
        return this;
    }

    /** Whether the info window is a view built by the info-window adapter; the stand-in always builds it so. */
    public MarkerOptions viewInfoWindow(boolean viewInfoWindow) {
        return this;
    }

    /** Icon loading mode of the real renderer; nothing to load here. */
    public MarkerOptions fastLoad(boolean fastLoad) {
        return this;
    }
}
