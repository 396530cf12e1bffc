/*
 * Lays out a full-width dialog footer: an optional left button, then the middle and right buttons
 * pushed to the end. Each button passes its click to its own callback, and each callback does
 * nothing by default.
 */
package com.veldatra.sanguofengyunpu.component

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.material3.Button
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.veldatra.sanguofengyunpu.screen.cancel

@Composable
fun DialogBottomBar(
    modifier: Modifier = Modifier,
    leftButtonString: String? = null,
    onLeftClick: () -> Unit = {},
    rightButtonString: String = "确认",
    onRightClick: () -> Unit = {},
    onMiddleClick: () -> Unit = {},
) {
    Row(
        modifier = modifier.fillMaxWidth(),
        horizontalArrangement = Arrangement.spacedBy(12.dp),
        verticalAlignment = Alignment.CenterVertically
    ) {
        // With a null label, no left button is drawn.
        leftButtonString?.let {
            Button(onClick = onLeftClick) {
                Text(text = leftButtonString)
            }
        }

        // Takes all leftover width, so the middle and right buttons sit at the row's end.
        Spacer(modifier = Modifier.weight(1f))

        Button(onClick = onMiddleClick, content = cancel)

        Button(onClick = onRightClick) {
            Text(text = rightButtonString)
        }
    }
}
