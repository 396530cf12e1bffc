// Stand-in for the Tencent map SDK's CameraUpdateFactory: builds the camera changes the app asks for.
package com.tencent.tencentmap.mapsdk.maps;

public class CameraUpdateFactory {
    public static CameraUpdate zoomTo(float zoom) {
        return new CameraUpdate(zoom);
    }
}
