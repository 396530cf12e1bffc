/*
 * Draws one reorderable person row as an EasyPersonCard. It reads the shared year, the color
 * states and the mode state during composition, so a change to any of them recomposes the card.
 * The drag handle modifier comes from the reorderable item scope. The click handler is a
 * NianLunPersonClick built from the same shared states.
 */
package com.veldatra.sanguofengyunpu.screen

import androidx.compose.animation.core.animateDpAsState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableFloatState
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

import com.veldatra.sanguofengyunpu.NewViewModel
import com.veldatra.sanguofengyunpu.component.EasyPersonCard
import com.veldatra.sanguofengyunpu.entity.database.entity.OtherNianLunPerson

import kotlinx.coroutines.CoroutineScope

import sh.calvin.reorderable.ReorderableCollectionItemScope

class PersonItemContent(
    private val person: OtherNianLunPerson,
    private val scope: CoroutineScope,
    private val model: NewViewModel,
    private val year: MutableFloatState,
    private val noBornColor: MutableState<Int?>,
    private val bornColor: MutableState<Int?>,
    private val ageColor: MutableState<Int?>,
    private val isEditMode: MutableState<String>,
    private val list: MutableState<List<OtherNianLunPerson>>,
    private val editPerson: MutableState<OtherNianLunPerson?>,
) {
    @Composable
    operator fun invoke(itemScope: ReorderableCollectionItemScope, isDragging: Boolean) {

        // Elevation animates between 0dp and 4dp, lifting the card while it is dragged.
        val elevation by animateDpAsState(if (isDragging) 4.dp else 0.dp)
        // The float year is truncated toward zero, so 220.9 is shown as 220.
        val shownYear = year.floatValue.toInt()
        val name = person.name
        val bornYear = person.bornYear
        val dieYear = person.dieYear
        val job = person.job
        EasyPersonCard(
            shownYear,
            elevation,
            name,
            bornYear,
            dieYear,
            job,
            noBornColor.value,
            bornColor.value,
            ageColor.value,
            with(itemScope) { Modifier.draggableHandle() },
            isEditMode.value,
            remember(scope, person, model) {
                // The handler is rebuilt only when scope, person or model changes, not when the
                // mode, list or edit values change.
                NianLunPersonClick(
                    scope,
                    person,
                    model,
                    isEditMode,
                    list,
                    editPerson
                )
            },

            )

    }
}
