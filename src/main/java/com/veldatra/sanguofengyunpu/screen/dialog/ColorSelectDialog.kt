/*
 * Offers a fixed palette of fifteen colours as circles in a wrapping row inside a dialog, and
 * passes the tapped colour to the caller as an ARGB Int.
 */
package com.veldatra.sanguofengyunpu.screen.dialog

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.ExperimentalLayoutApi
import androidx.compose.foundation.layout.FlowRow
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.toArgb
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.unit.dp
import com.veldatra.sanguofengyunpu.component.DialogContent

private val selectColors = listOf(
    Color(0xFFC62828), Color(0xFFAD1457), Color(0xFF6A1B9A), Color(0xFF283593), Color(0xFF1565C0),
    Color(0xFF00838F), Color(0xFF2E7D32), Color(0xFF9E9D24), Color(0xFFF9A825), Color(0xFFEF6C00),
    Color(0xFF4E342E), Color(0xFF616161), Color(0xFF80D2691E), Color(0xFF80483D8B), Color(0xFF000000)
)

/** 颜色选择对话框：点一个颜色即把它（ARGB Int）交给 onSelect 并关闭 */
@OptIn(ExperimentalLayoutApi::class)
@Composable
fun ColorSelectDialog(onDismiss: () -> Unit, onSelect: (Int) -> Unit) {
    // The confirm button also only calls onDismiss, so closing without tapping a circle selects
    // nothing.
    DialogContent(title = "选择颜色", onDismiss = onDismiss, onConfirm = onDismiss) {
        FlowRow {
            // The index gives each circle a one-based accessibility label, e.g. the third circle
            // reads 颜色3.
            selectColors.forEachIndexed { index, color ->
                Box(
                    Modifier
                        .size(40.dp)
                        .background(color, CircleShape)
                        .semantics { contentDescription = "颜色${index + 1}" }
                        .clickable {
                            // toArgb packs the colour into an Int, and onSelect runs before
                            // onDismiss, so the caller has the value before the dialog closes.
                            onSelect(color.toArgb())
                            onDismiss()
                        }
                )
            }
        }
    }
}
