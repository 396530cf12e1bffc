package com.veldatra.sanguofengyunpu

import androidx.compose.runtime.DisposableEffectResult
import com.tencent.tencentmap.mapsdk.maps.MapView

/**
 * Tears down a Tencent MapView by calling onDestroy when its DisposableEffect leaves composition.
 */
class MapViewDisposer(private val mapView: MapView) : DisposableEffectResult {
    override fun dispose() {
        mapView.onDestroy()
    }
}
