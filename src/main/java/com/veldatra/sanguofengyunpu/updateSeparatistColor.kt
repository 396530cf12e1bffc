/*
 * Finds the separatist whose name is the selected entry of nameList and whose year equals the
 * current year, sets its fill color and writes it back, then increments needUpdate on the main
 * thread.
 */
package com.veldatra.sanguofengyunpu

import androidx.compose.runtime.MutableIntState
import com.veldatra.sanguofengyunpu.entity.map.Separatist
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal suspend fun updateSeparatistColor(
    nameList: List<String>,
    colorInt: Int,
    newViewModel: NewViewModel,
    allSeparatist: List<Separatist>,
    nameIndex: MutableIntState,
    year: MutableIntState,
    needUpdate: MutableIntState
) {
    for (separatist in allSeparatist) {
        // nameIndex must be a valid index into nameList; the break means only the first match is
        // recolored.
        if (separatist.name == nameList[nameIndex.intValue] && separatist.year == year.intValue) {
            separatist.apply {
                fillColor = colorInt
            }
            newViewModel.database.districtDao().updateSeparatist(separatist)
            break
        }
    }
    // needUpdate is incremented even when no separatist matched.
    withContext(Dispatchers.Main) {
        needUpdate.intValue += 1
    }
}
