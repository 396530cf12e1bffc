/*
 * Draws a dialog header with the title at the start and a close icon at the end. Tapping the icon
 * calls onClose, which does nothing by default.
 */
package com.veldatra.sanguofengyunpu.component

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.size
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Close
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

@Composable
fun DiaLogTitle(
    title: String,
    onClose: () -> Unit = {}
) {
    // Box overlaps its children, and the icon's own CenterEnd alignment overrides the CenterStart
    // default, so a long title can run under the icon.
    Box(
        modifier = Modifier.fillMaxWidth(),
        contentAlignment = Alignment.CenterStart,
    ) {
        Text(text = title, fontSize = 20.sp)
        // The tap area is the 28 dp icon itself.
        Icon(imageVector = Icons.Filled.Close, contentDescription = null, modifier = Modifier.size(28.dp).align(Alignment.CenterEnd).clickable(onClick = { onClose() }))
    }
}
