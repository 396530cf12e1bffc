/*
 * Copies the map camera's zoom into a Compose float state on each camera change callback, so
 * readers of that state follow the user's zooming.
 */
package com.veldatra.sanguofengyunpu

import androidx.compose.runtime.MutableFloatState
import com.tencent.tencentmap.mapsdk.maps.TencentMap
import com.tencent.tencentmap.mapsdk.maps.model.CameraPosition

class CameraZoomListener(private val zoom: MutableFloatState) : TencentMap.OnCameraChangeListener {

    override fun onCameraChangeFinished(cameraPosition: CameraPosition?) {

    }

    override fun onCameraChange(cameraPosition: CameraPosition?) {
        // A null camera position keeps the stored zoom instead of clearing it.
        zoom.floatValue = cameraPosition?.zoom ?: zoom.floatValue

    }
}
