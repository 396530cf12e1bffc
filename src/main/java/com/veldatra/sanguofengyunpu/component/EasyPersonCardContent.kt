/*
 * Lays out one person chip as a row. While the person is born and alive, an animated age column
 * comes first, then the name. Once outDead is true, an animated column with the age badge above
 * the job follows the name. Colors and text size come in as State and are read here, so a change
 * to any of them recomposes this row.
 */
package com.veldatra.sanguofengyunpu.component

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

/**
 * Body of EasyPersonCard: the age strip while alive, the name, and after death the age badge with
 * the job.
 */
@Composable
fun EasyPersonCardContent(
    backgroundColor: State<Color>, job: String, onClick: () -> Unit, name: String, modifier: Modifier,
    outDead: Boolean, textSize: State<Dp>, textColor: State<Color>, year: Int, deathYear: Int,
    birthYear: Int, preBorn: Boolean, extraColor: Int?
) {
    // fillMaxHeight and clickable make the whole height of the row call onClick, not just the
    // text.
    Row(
        modifier = Modifier
            .background(backgroundColor.value)
            .fillMaxHeight()
            .clickable(onClick = onClick),
        verticalAlignment = Alignment.CenterVertically
    ) {
        // The column is hidden before birth and after death, so it shows only while preBorn and
        // outDead are both false.
        AnimatedVisibility(visible = !outDead && !preBorn) {
            with(PersonCardAgeColumn(extraColor, outDead, year, birthYear)) { invoke() }
        }
        Text(
            name,
            modifier = modifier.padding(horizontal = 8.dp),
            color = textColor.value,
            fontSize = textSize.value.value.sp
        )
        // This column and the age column never show at once, because one needs outDead true and
        // the other needs it false.
        AnimatedVisibility(visible = outDead) {
            Column {
                with(PersonCardAgeBadge(deathYear, birthYear)) { invoke() }
                with(PersonCardJobText(year, deathYear, job)) { invoke() }
            }
        }
    }
}
