/*
 * Wraps caller content in a scrolling dialog: a title bar with a close action, then the content
 * lambda, which runs in ColumnScope, then a three-button bar. The close action, the middle button
 * and a dismiss request from the dialog itself all call the same onDismiss.
 */
package com.veldatra.sanguofengyunpu.component

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Surface
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.compose.ui.window.Dialog
import com.veldatra.sanguofengyunpu.ui.theme.dialogColor

/**
 * 对话框框架：标题（带关闭）、内容、底部按钮（左删除、中取消、右确认）。
 * deleteText 为 null 时不显示删除按钮。
 */
@Composable
fun DialogContent(
    title: String,
    onDismiss: () -> Unit,
    deleteText: String? = null,
    onDelete: () -> Unit = {},
    confirmText: String = "确认",
    onConfirm: () -> Unit = {},
    content: @Composable ColumnScope.() -> Unit
) {
    // With Dialog's default properties, a back press or a tap outside the surface calls
    // onDismissRequest, and so onDismiss.
    Dialog(onDismissRequest = onDismiss) {
        Surface(shape = RoundedCornerShape(12.dp), color = dialogColor) {
            // Padding comes before verticalScroll, so the 16.dp border stays fixed while the
            // title, content and buttons scroll inside it.
            Column(
                Modifier.padding(16.dp).verticalScroll(rememberScrollState()),
                verticalArrangement = Arrangement.spacedBy(12.dp)
            ) {
                DiaLogTitle(title, onClose = onDismiss)
                content()
                // onDelete runs only from the left button, and onConfirm runs only from the right
                // one.
                DialogBottomBar(
                    leftButtonString = deleteText,
                    onLeftClick = onDelete,
                    rightButtonString = confirmText,
                    onRightClick = onConfirm,
                    onMiddleClick = onDismiss
                )
            }
        }
    }
}
