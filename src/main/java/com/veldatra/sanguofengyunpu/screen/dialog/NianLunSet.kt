/*
 * Two composable dialogs let the user edit an interval in milliseconds, kept as text, and on
 * confirm parse it, pass it to a caller callback, then hide the dialog by clearing a flag on the
 * view model. Text that does not parse shows a toast and keeps the dialog open. The second variant
 * also holds a boolean toggled by a switch and passes it alongside the number.
 */
package com.veldatra.sanguofengyunpu.screen.dialog

import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material3.Switch
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.unit.sp
import com.veldatra.sanguofengyunpu.NewViewModel
import com.veldatra.sanguofengyunpu.component.DialogContent
import com.veldatra.sanguofengyunpu.component.MyOutlinedTextField
import com.veldatra.sanguofengyunpu.showToast

@Composable
fun NianLunSetDialog(newViewModel: NewViewModel, initialValue: Int = 650, onSet: (value: Int) -> Unit) {
    val context = LocalContext.current
    // Dismissal only clears newViewModel.showNianLunSetDialog, so the caller must read that flag
    // to stop composing this dialog.
    val onDismiss = {
        newViewModel.showNianLunSetDialog = false
    }
    // Kept as a string so empty or partial input can be typed; remember keeps it across
    // recompositions, so initialValue only seeds the first composition.
    var playTime by remember {
        mutableStateOf(initialValue.toString())
    }
    val onConfirm = remember(context, onSet, onDismiss) {
        {
            // The lambda reads playTime when invoked, so it sees the latest text; toIntOrNull
            // yields null for "", "6.5" or out-of-range numbers, giving a toast with the dialog
            // left open, while "650" yields 650 and "-5" also passes.
            if (playTime.toIntOrNull() == null)
                showToast(context, "时间间隔格式错误")
            else {
                // onSet runs before onDismiss, so the value is handed over before the visibility
                // flag is cleared.
                onSet(playTime.toInt())
                onDismiss()
            }
        }
    }
    DialogContent(title = "年轮设置", onDismiss = onDismiss, onConfirm = onConfirm) {
        MyOutlinedTextField(
            value = playTime,
            onValueChange = { playTime = it },
            label = "年份间隔（毫秒）",
            keyboardOptions = KeyboardOptions(
                keyboardType = KeyboardType.Number,
                imeAction = ImeAction.Done
            )
        )
    }
}

@Composable
fun NianLunSetDialogTest(
    newViewModel: NewViewModel,
    initialValue: Int = 650,
    initialEnableRemoval: Boolean = true,
    onSet: (value: Int, enableRemoval: Boolean) -> Unit
) {
    val context = LocalContext.current
    val onDismiss = {
        newViewModel.showNianLunSetDialog = false
    }
    var playTime by remember {
        mutableStateOf(initialValue.toString())
    }
    // Seeded once from initialEnableRemoval; later changes to that argument do not reset it.
    var enableRemoval by remember {
        mutableStateOf(initialEnableRemoval)
    }
    // Same parse-then-dismiss rule as the first dialog, with the switch state sent as the second
    // argument.
    val onConfirm = remember(context, onSet, onDismiss) {
        {
            if (playTime.toIntOrNull() == null)
                showToast(context, "时间间隔格式错误")
            else {
                onSet(playTime.toInt(), enableRemoval)
                onDismiss()
            }
        }
    }
    DialogContent(title = "年轮设置", onDismiss = onDismiss, onConfirm = onConfirm) {
        MyOutlinedTextField(
            value = playTime,
            onValueChange = { playTime = it },
            label = "年份间隔（毫秒）",
            keyboardOptions = KeyboardOptions(
                keyboardType = KeyboardType.Number,
                imeAction = ImeAction.Done
            )
        )

        Row(verticalAlignment = Alignment.CenterVertically) {
            Text(
                text = "动态列表",
                fontSize = 20.sp
            )
            Spacer(Modifier.weight(1f))
            // The toggle flips the stored state itself rather than using the checked value the
            // callback receives.
            Switch(
                enableRemoval,
                onCheckedChange = {
                    enableRemoval = enableRemoval.not()
                }
            )
        }
    }

}
