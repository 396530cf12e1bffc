// Stand-in for the Tencent map SDK's CameraUpdate: a camera change to apply with TencentMap.moveCamera.
package com.tencent.tencentmap.mapsdk.maps;

public class CameraUpdate {
    final float zoom;

    CameraUpdate(float zoom) {
        this.zoom = zoom;
    }
}
