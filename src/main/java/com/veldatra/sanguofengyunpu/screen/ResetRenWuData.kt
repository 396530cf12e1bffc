/*
 * Clears the person and story tables, then reloads person data through the view model, and finally
 * shows a toast.
 */
package com.veldatra.sanguofengyunpu.screen

import android.content.Context
import com.veldatra.sanguofengyunpu.NewViewModel
import com.veldatra.sanguofengyunpu.showToast
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

suspend fun resetRenWuData(newViewModel: NewViewModel, context: Context) {
    newViewModel.database.personDao().deleteAllPerson()
    newViewModel.database.personDao().deleteAllStory()
    newViewModel.initRenWuData()
    withContext(Dispatchers.Main) {//切换回Main线程显示提示
        // The toast appears only after the tables are cleared and initRenWuData has returned.
        showToast(context,"数据正在重置中...")
    }
}
