/*
 * Moves the separatist matching the selected name and current year to the given LatLng, persists
 * it, then increments needUpdate on the main thread so observers reload.
 */
package com.veldatra.sanguofengyunpu

import androidx.compose.runtime.MutableIntState
import com.veldatra.sanguofengyunpu.entity.map.Separatist
import com.tencent.tencentmap.mapsdk.maps.model.LatLng
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal suspend fun updateSeparatistLatLng(
    nameList: List<String>,
    latLng: LatLng,
    newViewModel: NewViewModel,
    allSeparatist: List<Separatist>,
    nameIndex: MutableIntState,
    year: MutableIntState,
    needUpdate: MutableIntState
) {
    // Unlike updateSeparatistColor there is no break, so every entry with that name and year gets
    // the coordinates and its own update call.
    allSeparatist.forEach {
        if (it.name == nameList[nameIndex.intValue] && it.year == year.intValue) {
            it.apply {
                lat = latLng.latitude
                lng = latLng.longitude
            }
            newViewModel.database.districtDao().updateSeparatist(it)
        }
    }
    withContext(Dispatchers.Main) {
        needUpdate.intValue += 1
    }
}
