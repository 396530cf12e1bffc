/*
 * Fetches one page of cloud records into the shared list state. invoke reads the 1-based page
 * number and the page size, then replaces list.value with the view model's result.
 */
package com.veldatra.sanguofengyunpu.screen

import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState
import com.veldatra.sanguofengyunpu.NewViewModel
import com.veldatra.sanguofengyunpu.entity.database.entity.OtherNianLun

/****************************************
 * 云端年轮 分页加载
 *****************************************/
class YunDuanNianLunLoadPage (val newViewModel: NewViewModel, val currentPage: MutableIntState, val pageMax: MutableIntState,val list: MutableState<List<OtherNianLun>?>) {
    /**
     * This suspends, so it must run in a coroutine.
     */
    suspend operator fun invoke() {
        // 页码从 1 开始，接口取行偏移：(页码 - 1) × 每页条数
        list.value = newViewModel.getOtherNianLunFromIndex((currentPage.value - 1) * pageMax.value, pageMax.value)
    }
}
