package com.veldatra.sanguofengyunpu

import androidx.compose.runtime.MutableIntState
import com.veldatra.sanguofengyunpu.entity.map.Separatist
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

private suspend fun updateSeparatistPair(
    newViewModel: NewViewModel,
    oldRef: Ref.ObjectRef<Separatist>,
    newRef: Ref.ObjectRef<Separatist>,
    needUpdate: MutableIntState
) {
    // Both rows are written before one counter bump, so observers reload once with both changes
    // stored.
    newViewModel.database.districtDao().updateSeparatist(oldRef.element)
    newViewModel.database.districtDao().updateSeparatist(newRef.element)
    withContext(Dispatchers.Main) {
        needUpdate.intValue += 1
    }
}
