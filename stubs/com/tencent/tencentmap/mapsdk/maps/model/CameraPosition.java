// Stand-in for the Tencent map SDK's CameraPosition: the camera's target and zoom level as the stand-in map keeps it.
package com.tencent.tencentmap.mapsdk.maps.model;

public class CameraPosition {
    public final LatLng target;
    public final float zoom;

    public CameraPosition(LatLng target, float zoom) {
        this.target = target;
        this.zoom = zoom;
    }
}
