package com.veldatra.sanguofengyunpu

import android.content.Context
import android.view.View
import com.veldatra.sanguofengyunpu.entity.map.Separatist
import com.tencent.tencentmap.mapsdk.maps.TencentMap
import com.tencent.tencentmap.mapsdk.maps.model.Marker

/**
 * The map keeps one adapter, set by the last separatist drawn, so each marker shows its own title.
 */
class MapInfoWindowAdapter(
    private val context: Context,
    private val separatist: Separatist,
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
