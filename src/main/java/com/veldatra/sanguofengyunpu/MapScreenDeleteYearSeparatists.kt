/*
 * Deletes from the database each separatist whose year matches the selected year, then increments
 * needUpdate so composables reading that counter recompose.
 */
package com.veldatra.sanguofengyunpu

import androidx.compose.runtime.MutableIntState
import com.veldatra.sanguofengyunpu.entity.map.Separatist
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal suspend fun mapScreenDeleteYearSeparatists(
    newViewModel: NewViewModel,
    allSeparatist: List<Separatist>,
    year: MutableIntState,
    needUpdate: MutableIntState
) {
    for (separatist in allSeparatist) {
        if (separatist.year == year.intValue) {
            newViewModel.database.districtDao()
                .deleteSeparatist(separatist)
        }
    }
    // The counter is written on the main dispatcher, while the deletes above run in the caller's
    // coroutine context.
    withContext(Dispatchers.Main) {
        needUpdate.intValue += 1
    }
}
