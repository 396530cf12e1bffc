// Stand-in for the Tencent map SDK's MapPoi: a named point of the base map, handed to the POI click listener.
package com.tencent.tencentmap.mapsdk.maps.model;

public class MapPoi {
    public final String name;
    public final LatLng position;

    public MapPoi(String name, LatLng position) {
        this.name = name;
        this.position = position;
    }

    public String getName() {
        return name;
    }
}
