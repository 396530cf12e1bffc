// Stand-in for the Tencent map SDK's LatLng (com.tencent.map:tencent-map-vector-sdk), whose MapView needs native
// libraries that don't load under Robolectric: a plain latitude/longitude pair.
package com.tencent.tencentmap.mapsdk.maps.model;

public class LatLng {
    public double latitude;
    public double longitude;

    public LatLng(double latitude, double longitude) {
        this.latitude = latitude;
        this.longitude = longitude;
    }

    @Override
    public String toString() {
        return "LatLng(" + latitude + ", " + longitude + ")";
    }
}
