package com.veldatra.sanguofengyunpu.screen

import androidx.compose.runtime.MutableState
import com.veldatra.sanguofengyunpu.NewViewModel

internal suspend fun saveNianLunColors(
    newViewModel: NewViewModel,
    noBornColor: MutableState<Int?>,
    bornColor: MutableState<Int?>,
    ageColor: MutableState<Int?>
) {
    // Mutates the shown entity in place, then passes that same object to updateNianLun;
    // showMyNianLun must be non-null.
    newViewModel.showMyNianLun!!.otherNianLunDB.apply {
        this.noBornColor = noBornColor.value
        this.bornColor = bornColor.value
        this.ageColor = ageColor.value
    }
    newViewModel.database.otherNianLunDao()
        .updateNianLun(newViewModel.showMyNianLun!!.otherNianLunDB)
}
