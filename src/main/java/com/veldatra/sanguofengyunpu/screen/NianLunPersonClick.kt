/*
 * Invoking this function object runs handleClick, which acts on one person according to the
 * isEditMode text: "删除" deletes it on an IO coroutine, then on Main swaps showMyNianLun and list
 * for the matching fresh entry in allOtherNianLun; "编辑" hands it to the add-person dialog.
 */
package com.veldatra.sanguofengyunpu.screen

import androidx.compose.runtime.MutableState
import com.veldatra.sanguofengyunpu.NewViewModel
import com.veldatra.sanguofengyunpu.entity.database.entity.OtherNianLunPerson
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

internal class NianLunPersonClick(
    private val scope: CoroutineScope,
    private val person: OtherNianLunPerson,
    private val newViewModel: NewViewModel,
    private val isEditMode: MutableState<String>,
    private val list: MutableState<List<OtherNianLunPerson>>,
    private val editPerson: MutableState<OtherNianLunPerson?>
) : () -> Unit {

    override fun invoke() {
        handleClick()
    }

    fun handleClick() {
        when (isEditMode.value) {
            "删除" -> {
                // The coroutine is only launched here, so the mode reset below runs before the
                // deletion or the refresh completes.
                scope.launch(Dispatchers.IO) {
                    newViewModel.database.otherNianLunDao().deleteName(person)
                    delay(500)
                    withContext(Dispatchers.Main) {
                        newViewModel.allOtherNianLun.value.forEach { item ->
                            if (item.otherNianLunDB.id == newViewModel.showMyNianLun!!.otherNianLunDB.id) {
                                newViewModel.showMyNianLun = item
                                list.value = item.personList
                            }
                        }
                    }
                }
            }

            "编辑" -> {
                editPerson.value = person
                newViewModel.showAddNianLunPersonDialog = true
            }
        }
        // Any other mode value, including empty, results in only this reset.
        isEditMode.value = ""
    }
}
