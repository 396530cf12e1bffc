/*
 * Each PersonStoryDB list the flow emits is written unchanged into model._allPersonStoryDB,
 * replacing whatever list it held before.
 */
package com.veldatra.sanguofengyunpu

import com.veldatra.sanguofengyunpu.entity.person.数据类.PersonStoryDB
import kotlinx.coroutines.flow.FlowCollector

/**
 * 人物事迹数据变更监听
 *
 */
internal class NewViewModelFlowRoomDatabasePersonStoryCollector(
    private val model: NewViewModel
) : FlowCollector<List<PersonStoryDB>> {
    override suspend fun emit(value: List<PersonStoryDB>) {
        model._allPersonStoryDB.value = value
    }
}
