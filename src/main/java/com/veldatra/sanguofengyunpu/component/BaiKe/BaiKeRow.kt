/*
 * Draws a horizontal strip of tab-like buttons, one per entry in modeList, and highlights the one
 * whose index equals selectedIndex. BaiKeRow lays out the strip and gives each button its index
 * and the shared onClick. BaiKeRowButton animates its fill and underline toward the selected or
 * unselected colors and reports its own index when tapped. The caller owns the selection, so a tap
 * changes nothing until a new selectedIndex is passed in.
 */
package com.veldatra.sanguofengyunpu.component.BaiKe

import androidx.compose.animation.animateColorAsState
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.IntrinsicSize
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

@Composable
fun BaiKeRow(
    modeList: List<String>,
    selectedIndex: Int,
    modifier: Modifier = Modifier,
    onClick: (Int) -> Unit,
) {
    // The caller's modifier sits after fillMaxWidth but before the background, so any padding it
    // adds falls outside the colored, bordered area.
    Row(
        Modifier
            .fillMaxWidth()
            .then(modifier)
            .background(Color(0xffE5C076))
            .border(
                width = 2.dp,
                color = Color(0xff6C4328).copy(alpha = 0.25f)
            )
            .padding(8.dp),
        horizontalArrangement = Arrangement.spacedBy(12.dp),
        verticalAlignment = Alignment.Top
    ) {
        // An empty modeList gives an empty bar, and a selectedIndex outside the list highlights no
        // button.
        for ((index, mode) in modeList.withIndex()) {
            BaiKeRowButton(index, selectedIndex, mode, onClick)
        }
    }
}

@Composable
fun BaiKeRowButton(
    index: Int,
    selectedIndex: Int,
    buttonName: String,
    onClick: (Int) -> Unit,
) {
    val surfaceColor by animateColorAsState(
        if (index == selectedIndex) Color(0xFFFFF3E0) else Color(0xFFF0F0F0)
    )
    val dividerColor by animateColorAsState(
        if (index == selectedIndex) Color(0xFFFFB74D) else Color(0xFFBEBEBE)
    )

    Surface(
        color = surfaceColor,
        modifier = Modifier.width(IntrinsicSize.Max)
    ) {
        Box(Modifier.clickable { onClick(index) }) {
            Text(
                text = buttonName,
                modifier = Modifier.padding(8.dp),
                fontSize = 22.sp
            )
            // The divider overlays the text's bottom padding, not below it.
            HorizontalDivider(
                color = dividerColor,
                modifier = Modifier.align(Alignment.BottomCenter),
                thickness = 4.dp
            )
        }
    }
}
