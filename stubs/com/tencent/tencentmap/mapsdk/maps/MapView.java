// Stand-in for the Tencent map SDK's MapView (com.tencent.map:tencent-map-vector-sdk), whose renderer needs native
// libraries that don't load under Robolectric: a plain view holding one stand-in TencentMap.
package com.tencent.tencentmap.mapsdk.maps;

import android.content.Context;
import android.widget.FrameLayout;

public class MapView extends FrameLayout {
    private final TencentMap map = new TencentMap();

    public MapView(Context context) {
        super(context);
    }

    public TencentMap getMap() {
        return map;
    }

    public void onStart() {
    }

    /** Releases the map: everything added to it is dropped. */
    public void onDestroy() {
        map.clear();
    }
}
