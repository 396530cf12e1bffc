/*
 * Deletes one record by its createTime through the view model, reloads the current page into the
 * shared list state, then shows a toast on the main thread.
 */
package com.veldatra.sanguofengyunpu.screen

import android.content.Context
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState
import com.veldatra.sanguofengyunpu.NewViewModel
import com.veldatra.sanguofengyunpu.entity.database.entity.OtherNianLun
import com.veldatra.sanguofengyunpu.showToast
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

suspend fun deleteOtherNianLun(
    newViewModel: NewViewModel,
    otherNianLun: OtherNianLun,
    currentPage: MutableIntState,
    pageMax: MutableIntState,
    list: MutableState<List<OtherNianLun>?>,
    context: Context,
) {
    newViewModel.deleteOtherNianLunToMysql(otherNianLun.otherNianLunDB.createTime)
    // Pages are 1-based, so page 3 with pageMax 10 requests offset 20 and 10 rows, which keeps the
    // user on the same page after the removal.
    val newList = newViewModel.getOtherNianLunFromIndex(
        (currentPage.value - 1) * pageMax.value,
        pageMax.value,
    )
    list.value = newList
    withContext(Dispatchers.Main) {
        showToast(context, "已删除云端数据")
    }
}
