/*
 * Clears the stored coordinates of the separatist picked by nameIndex for the current year, saves
 * that row, then bumps needUpdate on the main dispatcher.
 */
package com.veldatra.sanguofengyunpu

import com.veldatra.sanguofengyunpu.entity.map.Separatist
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal suspend fun clearSeparatistLocation(
    newViewModel: NewViewModel,
    nameList: List<String>,
    allSeparatist: List<Separatist>,
    nameIndex: androidx.compose.runtime.MutableIntState,
    year: androidx.compose.runtime.MutableIntState,
    needUpdate: androidx.compose.runtime.MutableIntState
) {
    // Only the first entry matching the selected name and year is cleared
    for (separatist in allSeparatist) {
        // nameIndex must be a valid index into nameList, or this throws before anything is saved.
        if (separatist.name == nameList[nameIndex.intValue] && separatist.year == year.intValue) {
            separatist.lat = null
            separatist.lng = null
            newViewModel.database.districtDao().updateSeparatist(separatist)
            break
        }
    }
    // The counter is bumped even when no entry matched and nothing was saved.
    withContext(Dispatchers.Main) {
        bumpNeedUpdateAfterClear(needUpdate)
    }
}
