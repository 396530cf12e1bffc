/*
 * Copies every separatist of the current year into nextYear, then moves the year forward and bumps
 * needUpdate on the main dispatcher.
 */
package com.veldatra.sanguofengyunpu

import com.veldatra.sanguofengyunpu.entity.map.Separatist
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal suspend fun copySeparatistToNextYear(
    nextYear: Int,
    newViewModel: NewViewModel,
    allSeparatist: List<Separatist>,
    year: androidx.compose.runtime.MutableIntState,
    needUpdate: androidx.compose.runtime.MutableIntState
) {
    allSeparatist.forEach { separatist ->
        if (separatist.year == year.intValue) {
            // Each copy keeps all other fields but gets id 0 and the new year, so with year 190
            // and nextYear 191 each 190 entry gains a 191 twin.
            newViewModel.database.districtDao().insertSeparatist(
                separatist.copy(
                    year = nextYear,
                    id = 0
                )
            )
        }
    }
    // The year only changes after every insert has returned.
    withContext(Dispatchers.Main) {
        bumpYearAndNeedUpdate(nextYear, year, needUpdate)
    }
}
