/*
 * Renders one tappable text chip per string in list, laid out evenly across a full-width row, and
 * writes the tapped string into the shared selectMode state. Because selectMode is a MutableState
 * that is read during composition, each tap recomposes the row. The chip whose label now matches
 * the selection gets the highlight background, and the others get the default one.
 */
package com.veldatra.sanguofengyunpu.screen

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

/**
 * The caller creates selectMode and passes it in, so it can read the current selection and set the
 * initial value; list gives the chip labels in display order.
 */
internal class PrivacyBottomBarContent(
    private val list: List<String>,
    private val selectMode: MutableState<String>
) {

    /**
     * Declared as a RowScope extension, so it can only be called from inside a Row content block.
     */
    @Composable
    fun RowScope.Content() {

        Row(
            modifier = Modifier.fillMaxWidth(),
            horizontalArrangement = Arrangement.SpaceAround,
            verticalAlignment = Alignment.Top,
        ) {
            // Chips are matched by string equality, so duplicate labels highlight together, and a
            // selectMode value absent from list highlights no chip.
            list.forEach { item ->
                Text(
                    item, modifier = Modifier
                        .background(
                            if (selectMode.value == item) Color(0xFFE1BEE7) else Color(0xFFE8EAF6),
                            RoundedCornerShape(12.dp)
                        )
                        .clickable {
                            selectMode.value = item
                        }
                        .padding(8.dp), fontSize = 16.sp
                )
            }
        }
    }
}
