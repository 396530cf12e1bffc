/*
 * Publishes each emitted LiuYan list to the model's _allLiuYan state, replacing the previous list
 * unchanged.
 */
package com.veldatra.sanguofengyunpu

import com.veldatra.sanguofengyunpu.entity.database.entity.LiuYan
import kotlinx.coroutines.flow.FlowCollector

/**
 * 留言数据变更监听
 *
 */
internal class NewViewModelFlowRoomDatabaseLiuYanCollector(
    private val model: NewViewModel
) : FlowCollector<List<LiuYan>> {
    override suspend fun emit(value: List<LiuYan>) {
        model._allLiuYan.value = value
    }
}
