package com.veldatra.sanguofengyunpu.screen

import android.content.Context
import com.veldatra.sanguofengyunpu.NewViewModel
import com.veldatra.sanguofengyunpu.entity.database.entity.NianLun
import com.veldatra.sanguofengyunpu.showToast
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

// Removes the names first, then the year ring itself, and reports on the main thread
internal suspend fun deleteSanGuoNianLun(
    nianLun: NianLun,
    newViewModel: NewViewModel,
    context: Context
) {
    // Names are deleted one at a time before the ring; an empty nameList goes straight to the ring
    // delete.
    nianLun.nameList.forEach {
        newViewModel.database.nianLunDao().deleteName(it)
    }
    newViewModel.database.nianLunDao().deleteNianLun(nianLun.nianLunDB)
    // The toast is shown on the main thread, after both deletes have returned.
    withContext(Dispatchers.Main) {
        showToast(context, "年轮删除成功")
    }
}
