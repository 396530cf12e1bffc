/*
 * Wraps one person name as a grid cell that passes the shared selection list to
 * EditSanGuoNianLunRenWuButton and, on each click, toggles that name in or out of the list.
 */
package com.veldatra.sanguofengyunpu.screen.dialog

import androidx.compose.foundation.lazy.grid.LazyGridItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.snapshots.SnapshotStateList
import androidx.compose.runtime.MutableState

class EditSanGuoNianLunPersonButton(
    private val name: String,
    private val selectPersonName: MutableState<SnapshotStateList<String>>
) {
    @Composable
    operator fun invoke(scope: LazyGridItemScope) {
        EditSanGuoNianLunRenWuButton(
            name,
            selectPersonName.value
        ) {
            // Whether the name is already in the list decides the direction, so two clicks undo
            // each other.
            if (selectPersonName.value.contains(name)) {
                selectPersonName.value.remove(name)
            } else {
                selectPersonName.value.add(name)
            }
        }
    }
}
