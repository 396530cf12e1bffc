package com.veldatra.sanguofengyunpu.screen.dialog

import androidx.compose.foundation.lazy.grid.LazyGridItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.snapshots.SnapshotStateList
import kotlin.jvm.internal.Ref

class EditSanGuoNianLunPersonButton(
    private val name: String,
    private val selectPersonName: Ref.ObjectRef<SnapshotStateList<String>>
) {
    @Composable
    operator fun invoke(scope: LazyGridItemScope) {
        EditSanGuoNianLunRenWuButton(
            name,
            selectPersonName.element
        ) {
            // Tapping toggles the name: a selected name is removed and an unselected one added, so
            // this path never adds a name twice.
            if (selectPersonName.element.contains(name)) {
                selectPersonName.element.remove(name)
            } else {
                selectPersonName.element.add(name)
            }
        }
    }
}
