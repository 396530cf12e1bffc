/*
 * Each NianLun list the flow emits is assigned as-is to model._allSanGuoNianLun, overwriting its
 * earlier value.
 */
package com.veldatra.sanguofengyunpu

import com.veldatra.sanguofengyunpu.entity.database.entity.NianLun
import kotlinx.coroutines.flow.FlowCollector

/**
 * 三国年轮数据变更监听
 */
internal class NewViewModelFlowRoomDatabaseNianLunCollector(
    private val model: NewViewModel
) : FlowCollector<List<NianLun>> {
    override suspend fun emit(value: List<NianLun>) {
        model._allSanGuoNianLun.value = value
    }
}
