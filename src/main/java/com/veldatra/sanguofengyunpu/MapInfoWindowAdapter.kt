package com.veldatra.sanguofengyunpu

import android.content.Context
import android.view.View
import com.veldatra.sanguofengyunpu.entity.map.Separatist
import com.tencent.tencentmap.mapsdk.maps.TencentMap
import com.tencent.tencentmap.mapsdk.maps.model.Marker

/**
 * Every marker using this adapter shows this one separatist's name, whatever marker is passed in.
 */
class MapInfoWindowAdapter(
    private val context: Context,
    private val separatist: Separatist,
) : TencentMap.InfoWindowAdapter {
    override fun getInfoContents(marker: Marker): View {
        return context.mapInfoWindow(separatist.name)
    }

    /**
     * Builds the same view as getInfoContents.
     */
    override fun getInfoWindow(marker: Marker): View {
        return context.mapInfoWindow(separatist.name)
    }
}
