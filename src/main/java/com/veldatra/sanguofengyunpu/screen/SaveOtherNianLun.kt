/*
 * Copies a record and its person list into the local database, then decrements the saved
 * xiaZaiYunDuanCiShu counter and shows a toast on the main thread.
 */
package com.veldatra.sanguofengyunpu.screen

import android.content.Context
import com.veldatra.sanguofengyunpu.NewViewModel
import com.veldatra.sanguofengyunpu.entity.database.entity.OtherNianLun
import com.veldatra.sanguofengyunpu.showToast
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

suspend fun saveOtherNianLun(
    otherNianLun: OtherNianLun,
    newViewModel: NewViewModel,
    context: Context,
) {
    otherNianLun.otherNianLunDB.id = 0
    val id = newViewModel.database.otherNianLunDao()
        .addNianLun(otherNianLun.otherNianLunDB)
    val nameList = otherNianLun.personList
    nameList.forEach { person ->
        person.id = 0
        // Each person is linked to the record through the id that addNianLun returned, narrowed to
        // Int, so the record must be inserted first.
        person.nianLunId = id.toInt()
        newViewModel.database.otherNianLunDao().addName(person)
    }

    withContext(Dispatchers.Main) {
        // The counter is lowered in memory and the new value is written to keyValueStorage under
        // the same key.
        newViewModel.xiaZaiYunDuanCiShu = newViewModel.xiaZaiYunDuanCiShu - 1
        newViewModel.keyValueStorage.put(
            "xiaZaiYunDuanCiShu",
            newViewModel.xiaZaiYunDuanCiShu
        )
        showToast(context, "已下载到本地")
    }
}
