/*
 * Stores a new Separatist made from the typed name and the current year with a white fill, then,
 * on the main thread, empties the name field, increments needUpdate and calls onDismiss.
 */
package com.veldatra.sanguofengyunpu

import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.toArgb
import com.veldatra.sanguofengyunpu.entity.map.Separatist
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal suspend fun insertSeparatistAndDismiss(
    newViewModel: NewViewModel,
    addName: MutableState<String>,
    year: MutableIntState,
    onDismiss: () -> Unit,
    needUpdate: MutableIntState
) {
    val separatist = Separatist(
        name = addName.value,
        fillColor = Color.White.toArgb(),
        year = year.intValue
    )
    newViewModel.database.districtDao().insertSeparatist(
        separatist
    )
    // UI state changes only after the insert call has returned, so a reload triggered by
    // needUpdate can find the new row.
    withContext(Dispatchers.Main) {
        addName.value = ""
        needUpdate.intValue += 1
        onDismiss()
    }
}
