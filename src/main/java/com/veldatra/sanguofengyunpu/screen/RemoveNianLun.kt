/*
 * Deletes an entry's stored row through the view model's DAO, then shows the deletion toast on the
 * main dispatcher.
 */
package com.veldatra.sanguofengyunpu.screen

import android.content.Context
import com.veldatra.sanguofengyunpu.NewViewModel
import com.veldatra.sanguofengyunpu.entity.database.entity.OtherNianLun
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * 删除该年轮
 */
suspend fun removeNianLun(
    newViewModel: NewViewModel,
    otherNianLun: OtherNianLun,
    context: Context,
) {
    // 删除本地该年轮，传入该年轮的数据
    newViewModel.database.otherNianLunDao().deleteNianLun(otherNianLun.otherNianLunDB)
    // 显示删除成功的提示信息
    withContext(Dispatchers.Main){
        // Reached only if the delete call returns without throwing.
        showNianLunDeletedToast(context)
    }
}
