package com.veldatra.sanguofengyunpu

import androidx.compose.runtime.MutableIntState
import com.veldatra.sanguofengyunpu.entity.map.Separatist
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal suspend fun updateSeparatistsAndRefresh(
    newViewModel: NewViewModel,
    oldSeparatist: Ref.ObjectRef<Separatist>,
    newSeparatist: Ref.ObjectRef<Separatist>,
    needUpdate: MutableIntState
) {
    // Old record is written before the new one, and the refresh below runs only after both writes
    // finish.
    newViewModel.database.districtDao().updateSeparatist(
        oldSeparatist.element
    )
    newViewModel.database.districtDao().updateSeparatist(
        newSeparatist.element
    )
    withContext(Dispatchers.Main) {
        bumpNeedUpdate(needUpdate)
    }
}
