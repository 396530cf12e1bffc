/*
 * Publishes each emitted Separatist list to the model's _allSeparatist state, replacing the
 * previous list unchanged.
 */
package com.veldatra.sanguofengyunpu

import com.veldatra.sanguofengyunpu.entity.map.Separatist
import kotlinx.coroutines.flow.FlowCollector

/**
 * 势力变更监听
 */
internal class NewViewModelFlowRoomDatabaseSeparatistCollector(
    private val model: NewViewModel
) : FlowCollector<List<Separatist>> {
    override suspend fun emit(value: List<Separatist>) {
        model._allSeparatist.value = value
    }
}
