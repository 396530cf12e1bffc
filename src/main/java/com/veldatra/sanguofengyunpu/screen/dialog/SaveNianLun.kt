/*
 * Persists the dialog's 年轮: with no existing record it inserts a NianLunDB row, then one
 * NianLunName row per selected person keyed by the returned id; otherwise it edits and updates the
 * existing row, deletes its old names and re-adds the current selection. Both year fields go
 * through toInt, so non-numeric text throws before any database call. After writing, each path
 * shows a toast and closes the dialog on the main dispatcher.
 */
package com.veldatra.sanguofengyunpu.screen.dialog

import android.content.Context
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.snapshots.SnapshotStateList
import com.veldatra.sanguofengyunpu.NewViewModel
import com.veldatra.sanguofengyunpu.entity.database.entity.NianLun
import com.veldatra.sanguofengyunpu.entity.database.entity.NianLunDB
import com.veldatra.sanguofengyunpu.entity.database.entity.NianLunName
import com.veldatra.sanguofengyunpu.showToast
import java.util.Date
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class SaveNianLun(
    private val nianLun: NianLun?,
    private val newViewModel: NewViewModel,
    private val selectPersonName: MutableState<SnapshotStateList<String>>,
    private val nianLunNameState: MutableState<String>,
    private val startYearState: MutableState<String>,
    private val endYearState: MutableState<String>,
    private val context: Context
) {
    /**
     * DAO calls run in the caller's coroutine context; only the toast and the dialog flag move to
     * Dispatchers.Main.
     */
    suspend fun save() {
        if (nianLun == null) {
            // The returned id links each NianLunName added below.
            val addNianLunId = newViewModel.database.nianLunDao().addNianLun(
                NianLunDB(
                    // A blank name falls back to a numbered default name
                    name = nianLunNameState.value.let {
                        // With 3 entries already in allSanGuoNianLun, a blank or whitespace-only
                        // name becomes 年轮4.
                        if (it.isBlank()) {
                            "年轮${newViewModel.allSanGuoNianLun.value.size + 1}"
                        } else {
                            it
                        }
                    },
                    startYear = startYearState.value.toInt(),
                    endYear = endYearState.value.toInt(),
                    personCount = selectPersonName.value.size,
                    createTime = Date().time
                )
            )
            selectPersonName.value.forEach {
                newViewModel.database.nianLunDao().addName(
                    NianLunName(
                        nianLunId = addNianLunId,
                        name = it
                    )
                )
            }
            // The UI state changes only after all writes have finished.
            withContext(Dispatchers.Main) {
                context.showToast("添加年轮成功")
                newViewModel.showEditSanGuoNianLunDialog = false
            }
        } else {
            // The loaded entity is changed in place so updateNianLun writes these edits; unlike
            // the insert path, a blank name is kept as is.
            nianLun.nianLunDB.also {
                it.name = nianLunNameState.value
                it.startYear = startYearState.value.toInt()
                it.endYear = endYearState.value.toInt()
                it.personCount = selectPersonName.value.size
            }
            // The id is converted with toLong to fill NianLunName.nianLunId below.
            val nianLunId = nianLun.nianLunDB.id
            newViewModel.database.nianLunDao().updateNianLun(nianLun.nianLunDB)
            // Replace the stored names with the current selection
            nianLun.nameList.forEach {
                newViewModel.database.nianLunDao().deleteName(it)
            }
            selectPersonName.value.forEach {
                newViewModel.database.nianLunDao().addName(
                    NianLunName(
                        nianLunId = nianLunId.toLong(),
                        name = it
                    )
                )
            }
            withContext(Dispatchers.Main) {
                context.showToast("修改年轮成功")
                newViewModel.showEditSanGuoNianLunDialog = false
            }
        }
    }
}
