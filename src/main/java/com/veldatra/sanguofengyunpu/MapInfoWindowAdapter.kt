package com.veldatra.sanguofengyunpu

import android.content.Context
import android.view.View
import com.tencent.tencentmap.mapsdk.maps.TencentMap
import com.tencent.tencentmap.mapsdk.maps.model.Marker

/**
 * The map has one adapter for all its markers, so each window shows its own marker's title.
 */
class MapInfoWindowAdapter(
    private val context: Context,
) : TencentMap.InfoWindowAdapter {
    override fun getInfoContents(marker: Marker): View {
        return context.mapInfoWindow(marker.title)
    }

    /**
     * Builds the same view as getInfoContents.
     */
    override fun getInfoWindow(marker: Marker): View {
        return context.mapInfoWindow(marker.title)
    }
}
