/*
 * Saves two separatist rows, the old one first and then the new one, and only after both writes
 * bumps needUpdate once on the main dispatcher.
 */
package com.veldatra.sanguofengyunpu

import androidx.compose.runtime.MutableIntState
import com.veldatra.sanguofengyunpu.entity.map.Separatist
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal suspend fun updateSeparatistsAndRefresh(
    newViewModel: NewViewModel,
    oldSeparatist: Separatist,
    newSeparatist: Separatist,
    needUpdate: MutableIntState
) {
    newViewModel.database.districtDao().updateSeparatist(
        oldSeparatist
    )
    newViewModel.database.districtDao().updateSeparatist(
        newSeparatist
    )
    withContext(Dispatchers.Main) {
        bumpNeedUpdate(needUpdate)
    }
}
