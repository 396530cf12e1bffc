/*
 * Shows a person's job in grey beneath the card, but only once year has reached dieYear; before
 * that, the text is empty.
 */
package com.veldatra.sanguofengyunpu.component

import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

class PersonCardJobText(
    private val year: Int,
    private val dieYear: Int,
    private val job: String
) {
    @Composable
    fun AnimatedVisibilityScope.invoke() {
        // The job is shown only when year is equal to or later than dieYear. Longer jobs are cut
        // off after two lines without an ellipsis.
        Text(
            if (year < dieYear) "" else job,
            modifier = Modifier
                .padding(start = 4.dp),
            color = Color.Gray,
            fontSize = 10.sp,
            textAlign = TextAlign.Start,
            lineHeight = 12.sp,
            overflow = TextOverflow.Clip,
            maxLines = 2,
        )
    }
}
