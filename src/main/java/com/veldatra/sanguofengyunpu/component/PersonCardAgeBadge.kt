/*
 * Draws a small grey age tag reading the inclusive span from bornYear to dieYear followed by 岁,
 * with only the bottom-end corner rounded.
 */
package com.veldatra.sanguofengyunpu.component

import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

/**
 * Both years are fixed at construction and their order is not checked, so a dieYear earlier than
 * bornYear gives an age of zero or less.
 */
class PersonCardAgeBadge(private val dieYear: Int, private val bornYear: Int) {

    /**
     * As a member extension, this can be called only where this instance and an
     * AnimatedVisibilityScope are both receivers.
     */
    @Composable
    fun AnimatedVisibilityScope.invoke() {
        Row(
            modifier = Modifier, horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.Top,

            ) {
            // The +1 counts both end years, so bornYear 181 and dieYear 234 give 54岁; padding
            // comes after background, so the grey also fills the padded area.
            Text(
                "${dieYear - bornYear + 1}岁", fontSize = 10.sp, color = Color.DarkGray,
                modifier = Modifier
                    .background(
                        color = Color(0xFFB4B4B4), shape = RoundedCornerShape(
                            bottomEnd = 4.dp
                        )
                    )
                    .padding(
                        start = 4.dp, top = 1.dp, end = 1.dp, bottom = 1.dp
                    ),
                lineHeight = 6.sp
            )
        }
    }

}
