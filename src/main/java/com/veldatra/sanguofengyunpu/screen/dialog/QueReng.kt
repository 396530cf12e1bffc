/*
 * Shows a confirmation dialog with a title and a text body through DialogContent; dismissing
 * clears newViewModel.showQueRengDialog, and confirming runs the caller's onConfirm and then
 * closes the dialog the same way.
 */
package com.veldatra.sanguofengyunpu.screen.dialog

import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import com.veldatra.sanguofengyunpu.NewViewModel
import com.veldatra.sanguofengyunpu.component.DialogContent

@Composable
fun QueRengDialog(
    newViewModel: NewViewModel,
    title: String,
    content: String,
    onConfirm: () -> Unit = {}
) {
    val onDismiss = remember(newViewModel) { { newViewModel.showQueRengDialog = false } }
    // The local name shadows the parameter, so DialogContent gets a wrapper in which the caller's
    // action always runs before the dialog hides itself.
    val onConfirm = remember(onConfirm, onDismiss) { { onConfirm(); onDismiss() } }
    DialogContent(
        title,
        onDismiss,
        onConfirm = onConfirm,
    ) {
        Text(content, modifier = Modifier.padding(bottom = 24.dp), fontSize = 16.sp)
    }
}
