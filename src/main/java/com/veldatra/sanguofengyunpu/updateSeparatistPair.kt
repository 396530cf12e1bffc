/*
 * Writes two separatist records back through the DAO, old one first, then increments needUpdate
 * once on the main thread so observers refresh after both writes.
 */
package com.veldatra.sanguofengyunpu

import androidx.compose.runtime.MutableIntState
import com.veldatra.sanguofengyunpu.entity.map.Separatist
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal suspend fun updateSeparatistPair(
    newViewModel: NewViewModel,
    oldSeparatist: Separatist,
    newSeparatist: Separatist,
    needUpdate: MutableIntState
) {
    newViewModel.database.districtDao().updateSeparatist(oldSeparatist)
    newViewModel.database.districtDao().updateSeparatist(newSeparatist)
    withContext(Dispatchers.Main) {
        needUpdate.intValue += 1
    }
}
