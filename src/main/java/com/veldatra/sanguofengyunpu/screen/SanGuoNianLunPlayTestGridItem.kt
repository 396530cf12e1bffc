/*
 * Draws one person entry of a reorderable lazy grid: the grid calls invoke with an index, and the
 * entry at that index is wrapped in a ReorderableItem and rendered as a PersonCard.
 */
package com.veldatra.sanguofengyunpu.screen

import androidx.compose.animation.core.animateDpAsState
import androidx.compose.foundation.lazy.grid.LazyGridItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableFloatState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

import com.veldatra.sanguofengyunpu.component.PersonCard
import com.veldatra.sanguofengyunpu.entity.person.数据类.PersonStoryDB
import com.veldatra.sanguofengyunpu.personNameCheck

import sh.calvin.reorderable.ReorderableItem
import sh.calvin.reorderable.ReorderableLazyGridState

internal class SanGuoNianLunPlayTestGridItem(private val items: List<PersonStoryDB>, private val reorderableState: ReorderableLazyGridState, private val year: MutableFloatState) {
    @Composable
    operator fun invoke(lazyGridItemScope: LazyGridItemScope, i: Int) {
        val it = items[i]
        // The person id identifies this entry to reorderableState while it is being dragged.
        lazyGridItemScope.ReorderableItem(reorderableState, it.person.id) { isDragging ->
            // The card is lifted while it is being dragged
            val elevation by animateDpAsState(if (isDragging) 4.dp else 0.dp)
            // The year state is truncated to an int, so 208.7 becomes 208; the whole card acts as
            // the drag handle.
            PersonCard(year.floatValue.toInt(), personNameCheck(it.person.name), it.person.bornYear, it.person.diedYear, it.person.country, it.person.job, it.person.jobType, it.jobDBList, it.person.ageGuess, elevation, Modifier.draggableHandle())
        }
    }
}
