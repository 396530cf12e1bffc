/*
 * Draws a narrow coloured strip that shows a living person's age in a given year as a number over
 * 岁. When isDie is true the strip stays in place but its text is blank.
 */
package com.veldatra.sanguofengyunpu.component

import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

/**
 * ageColor is a packed ARGB int; when it is null, a fixed fallback colour is used instead.
 */
class PersonCardAgeColumn(private val ageColor: Int?,private val isDie:Boolean, private val year: Int,private val bornYear:Int) {

    @Composable
    fun AnimatedVisibilityScope.invoke() {
        // The column fills the parent's height at 28dp wide, and its 4dp side padding leaves 20dp,
        // which matches the number's width.
        Column(
            modifier = Modifier
                .background(if (ageColor != null) Color(ageColor) else Color(0xFFCE93D8))
                .fillMaxHeight()
                .width(28.dp)
                .padding(horizontal = 4.dp),
            verticalArrangement = Arrangement.Center,
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            // Age counts both end years, so year 200 with bornYear 181 shows 20. Once isDie is
            // true, an empty string keeps the same layout.
            Text(
                if (!isDie) (year - bornYear + 1).toString() else "",
                modifier = Modifier.width(20.dp),
                color = Color.White, fontSize = 16.sp, textAlign = TextAlign.Center,
                lineHeight = 8.sp
            )
            // Shown and blanked together with the number so the unit never appears alone.
            Text(
                if (!isDie) "岁" else "", color = Color.White,
                fontSize = 12.sp, lineHeight = 10.sp
            )
        }
    }
}
