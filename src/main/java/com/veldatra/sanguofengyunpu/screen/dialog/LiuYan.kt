/*
 * Shows a message dialog whose text field is backed by remembered state. Confirming does one of
 * three things: it rejects blank text, opens the edit screen for one exact keyword, or saves the
 * message. A save runs on the IO dispatcher to the database and view model, then shows a toast and
 * closes on the main thread.
 */
package com.veldatra.sanguofengyunpu.screen.dialog

import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.platform.LocalContext
import com.veldatra.sanguofengyunpu.NewViewModel
import com.veldatra.sanguofengyunpu.component.DialogContent
import com.veldatra.sanguofengyunpu.component.MyOutlinedTextField
import com.veldatra.sanguofengyunpu.entity.database.entity.LiuYan
import com.veldatra.sanguofengyunpu.showToast
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

@Composable
fun LiuYanDialog(newViewModel: NewViewModel, initialMessage: String = "") {
    val context = LocalContext.current
    // This scope is cancelled when the dialog leaves composition, which also stops a save still
    // running.
    val coroutineScope = rememberCoroutineScope()

    // 记忆对话框关闭回调
    val onDismiss = remember(newViewModel) {
        { newViewModel.showLiuYanDialog = false }
    }
    // 留言输入状态
    val message = remember { mutableStateOf(initialMessage) }
    // 提交留言回调
    val onSubmit: () -> Unit = {
        when {
            // Whitespace-only text also counts as blank, and the dialog stays open.
            message.value.isBlank() -> showToast(context, "空白留言无法提交")
            // 特殊口令：打开留言编辑界面
            message.value == "showMessage" -> {
                // The match is exact and case-sensitive, so nothing is saved and the dialog stays
                // open.
                newViewModel.editLiuYanScreenShow = true
            }

            else -> {
                // 协程保存留言
                coroutineScope.launch(Dispatchers.IO) {
                    val yan = LiuYan(content = message.value)
                    // The same instance goes to the database first and then to the view model.
                    newViewModel.database.liuYanDao().addLiuYan(yan)
                    newViewModel.insertLiuYan(yan)
                    // The toast and the dismiss-flag write are moved back to the main thread.
                    withContext(Dispatchers.Main) {
                        showToast(context, "留言已提交")
                        onDismiss()
                    }
                }
            }
        }
    }

    DialogContent(
        title = "给我们留言",
        onDismiss = onDismiss,
        confirmText = "提交",
        onConfirm = onSubmit
    ) {
        // A maxLines value of Int.MAX_VALUE lets the field grow to fit long messages.
        MyOutlinedTextField(
            value = message.value,
            onValueChange = { message.value = it },
            label = "留言信息",
            maxLines = Int.MAX_VALUE
        )
    }
}
