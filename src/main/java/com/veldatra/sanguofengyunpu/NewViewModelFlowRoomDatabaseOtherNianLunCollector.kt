/*
 * Each OtherNianLun list the flow emits is written unchanged into model._allOtherNianLun,
 * replacing whatever list it held before.
 */
package com.veldatra.sanguofengyunpu

import com.veldatra.sanguofengyunpu.entity.database.entity.OtherNianLun
import kotlinx.coroutines.flow.FlowCollector

/**
 * 其他年轮变更监听
 *
 */
internal class NewViewModelFlowRoomDatabaseOtherNianLunCollector(
    private val model: NewViewModel
) : FlowCollector<List<OtherNianLun>> {
    override suspend fun emit(value: List<OtherNianLun>) {
        model._allOtherNianLun.value = value
    }
}
