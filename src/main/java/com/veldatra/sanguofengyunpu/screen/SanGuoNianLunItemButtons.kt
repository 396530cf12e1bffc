/*
 * Draws a pair of 24 dp edit and delete icons for a year-ring entry, spaced 8 dp apart in a row.
 * The caller supplies both actions and the showButton state it also reads. A tap therefore
 * performs the action and clears the flag that controls whether these buttons are shown.
 */
package com.veldatra.sanguofengyunpu.screen

import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.size
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Delete
import androidx.compose.material.icons.filled.Edit
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

internal data class SanGuoNianLunItemButtons(
    private val editButtonClick: () -> Unit,
    private val deleteButtonClick: () -> Unit,
    private val showButton: MutableState<Boolean>
) {
    @Composable
    operator fun invoke(AnimatedVisibilityScope: AnimatedVisibilityScope) {
        // The row's order puts edit on the left and delete on the right in a left-to-right layout.
        Row(horizontalArrangement = Arrangement.spacedBy(8.dp)) {
            // Each button runs its action and then hides the button row
            Icon(
                imageVector = Icons.Default.Edit,
                contentDescription = null,
                modifier = Modifier
                    .size(24.dp)
                    .clickable(
                        onClick = remember(editButtonClick) {
                            {
                                // The action runs before the flag is cleared, so if it throws,
                                // showButton stays true.
                                editButtonClick()
                                showButton.value = false
                            }
                        })
            )
            // This follows the same pattern as the edit icon, with its click handler remembered
            // against deleteButtonClick.
            Icon(
                imageVector = Icons.Default.Delete,
                contentDescription = null,
                modifier = Modifier
                    .size(24.dp)
                    .clickable(onClick = remember(deleteButtonClick) {
                        {
                            deleteButtonClick()
                            showButton.value = false
                        }
                    })
            )
        }
    }
}
