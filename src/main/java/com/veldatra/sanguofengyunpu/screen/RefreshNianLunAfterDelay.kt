/*
 * Waits 500 ms, then on Main replaces showMyNianLun with the allOtherNianLun entry whose id
 * matches and copies its personList into list, the same refresh that NianLunPersonClick's delete
 * branch performs inline.
 */
package com.veldatra.sanguofengyunpu.screen

import androidx.compose.runtime.MutableState
import com.veldatra.sanguofengyunpu.NewViewModel
import com.veldatra.sanguofengyunpu.entity.database.entity.OtherNianLunPerson
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.withContext

internal suspend fun refreshNianLunAfterDelay(
    newViewModel: NewViewModel,
    list: MutableState<List<OtherNianLunPerson>>
) {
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
