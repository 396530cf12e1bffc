/*
 * Draws one cell of a reorderable lazy grid of OtherNianLunPerson entries. Given a grid item scope
 * and an index, it picks that person and wraps a PersonItemContent in a ReorderableItem bound to
 * the shared ReorderableLazyGridState. The year, colour, edit-mode, person-list and edited-person
 * states are passed straight through, so the cell reads and writes the same state objects as the
 * screen that owns them.
 */
package com.veldatra.sanguofengyunpu.screen

import androidx.compose.foundation.lazy.grid.LazyGridItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableFloatState
import androidx.compose.runtime.MutableState
import com.veldatra.sanguofengyunpu.NewViewModel
import com.veldatra.sanguofengyunpu.entity.database.entity.OtherNianLunPerson
import kotlinx.coroutines.CoroutineScope
import sh.calvin.reorderable.ReorderableItem
import sh.calvin.reorderable.ReorderableLazyGridState

internal data class NianLunPlayGridItem(
    private val list: List<OtherNianLunPerson>,
    private val reorderableLazyGridState: ReorderableLazyGridState,
    private val coroutineScope: CoroutineScope,
    private val newViewModel: NewViewModel,
    private val year: MutableFloatState,
    private val noBornColor: MutableState<Int?>,
    private val bornColor: MutableState<Int?>,
    private val ageColor: MutableState<Int?>,
    private val isEditMode: MutableState<String>,
    private val otherNianLunPersons: MutableState<List<OtherNianLunPerson>>,
    private val editPerson: MutableState<OtherNianLunPerson?>
) {
    @Composable
    operator fun invoke(scope: LazyGridItemScope, index: Int) {
        // The index must be a valid position in list, or the lookup throws. Because apply makes
        // the person the receiver, id is that person's id and this@apply passes the person itself.
        // Inside the lambda, this is the reorderable item scope, and isDragging is forwarded so
        // the content can react to dragging.
        list[index].apply {
            // Each person is a draggable grid cell keyed by its id
            scope.ReorderableItem(
                reorderableLazyGridState,
                key = id
            ) { isDragging ->
                PersonItemContent(
                    this@apply,
                    coroutineScope,
                    newViewModel,
                    year,
                    noBornColor,
                    bornColor,
                    ageColor,
                    isEditMode,
                    otherNianLunPersons,
                    editPerson
                )(this, isDragging)
            }
        }
    }
}
