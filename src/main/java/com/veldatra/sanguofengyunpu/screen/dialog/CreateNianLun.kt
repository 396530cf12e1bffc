/*
 * Shows a dialog that collects a name, a description and a start and end year, then either inserts
 * a new OtherNianLunDB row or updates the one passed in. The four fields are local remembered text
 * state, filled once from the passed entry when editing. The confirm button checks them on the
 * main thread, writes through newViewModel.database's DAO on the IO dispatcher, then returns to
 * Main to toast and close. Closing only sets newViewModel.showCreateNianLunDialog to false, and
 * onEdit runs only after a successful update.
 */
package com.veldatra.sanguofengyunpu.screen.dialog

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material3.Button
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.compose.ui.window.Dialog
import com.veldatra.sanguofengyunpu.NewViewModel
import com.veldatra.sanguofengyunpu.component.MyOutlinedTextField
import com.veldatra.sanguofengyunpu.entity.database.entity.OtherNianLunDB
import com.veldatra.sanguofengyunpu.showToast
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

@Composable
fun CreateNianLunDialog(newViewModel: NewViewModel, otherNianLunDB: OtherNianLunDB? = null, onEdit: () -> Unit = {}) {
    // Outside taps, the cancel button and both successful save paths all close the dialog through
    // this one flag change.
    val onDismiss: () -> Unit = { newViewModel.showCreateNianLunDialog = false }
    // Every field, the years included, holds raw text, so input that is not a number can be typed
    // and is only rejected when the user saves.
    var name by remember { mutableStateOf("") }
    var content by remember { mutableStateOf("") }
    var startYear by remember { mutableStateOf("") }
    var endYear by remember { mutableStateOf("") }
    val scope = rememberCoroutineScope()
    val context = LocalContext.current
    // Prefill the fields when editing an existing entry
    LaunchedEffect(Unit) {
        // The effect is keyed on Unit, so it runs once when the dialog enters composition. The
        // first frame shows empty fields, and a different entry passed in later does not refill
        // them.
        if (otherNianLunDB != null) {
            name = otherNianLunDB.name
            content = otherNianLunDB.content
            // The years become strings to fit the text fields, and saving parses them back with
            // toInt.
            startYear = otherNianLunDB.startYear.toString()
            endYear = otherNianLunDB.endYear.toString()
        }
    }
    Dialog(onDismissRequest = onDismiss) {
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .background(Color(0xFFF3E5F5), RoundedCornerShape(32.dp))
                .padding(16.dp),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            // The title is the same for adding and editing; only the confirm button's label
            // changes.
            Text("添加年轮", fontSize = 18.sp, modifier = Modifier.padding(bottom = 8.dp))
            Column(
                verticalArrangement = Arrangement.spacedBy(12.dp),
                horizontalAlignment = Alignment.Start
            ) {
                MyOutlinedTextField(
                    value = name,
                    label = "年轮名称",
                    onValueChange = { name = it }
                )
                MyOutlinedTextField(
                    value = content,
                    label = "年轮描述",
                    onValueChange = { content = it }
                )
                // The number keyboard is only a hint, because onValueChange accepts any text such
                // as "12a". The parse check at save time is what enforces the format.
                MyOutlinedTextField(
                    value = startYear,
                    label = "开始年份（整数）",
                    onValueChange = { startYear = it },
                    keyboardOptions = KeyboardOptions(
                        keyboardType = KeyboardType.Number,
                        imeAction = ImeAction.Next
                    )
                )
                MyOutlinedTextField(
                    value = endYear,
                    label = "结束年份（整数）",
                    onValueChange = { endYear = it },
                    keyboardOptions = KeyboardOptions(
                        keyboardType = KeyboardType.Number,
                        imeAction = ImeAction.Next
                    )
                )
            }
            Row(
                modifier = Modifier.padding(top = 8.dp),
                horizontalArrangement = Arrangement.spacedBy(12.dp),
                verticalAlignment = Alignment.Top
            ) {
                // The weighted spacer takes the free width, which pushes both buttons to the end
                // of the row.
                Spacer(Modifier.weight(1f))
                Button(onClick = onDismiss) {
                    Text("取消")
                }
                Button(onClick = {
                    if (name.isBlank() || content.isBlank()) {
                        showToast(context, "年轮的名称或内容不能为空")
                        return@Button
                    }
                    if (startYear.toIntOrNull() == null || endYear.toIntOrNull() == null) {
                        showToast(context, "开始或结束时间格式不正确")
                        return@Button
                    }
                    scope.launch(Dispatchers.IO) {
                        if (otherNianLunDB == null) {
                            // Only these four properties are set; any other property takes its
                            // constructor default.
                            val nianlun = OtherNianLunDB(
                                name = name,
                                content = content,
                                startYear = startYear.toInt(),
                                endYear = endYear.toInt()
                            )
                            newViewModel.database.otherNianLunDao().addNianLun(nianlun)
                            // The toast and the flag change touch the UI, so they run back on Main
                            // after the database call returns.
                            withContext(Dispatchers.Main) {
                                showToast(context, "添加成功！")
                                onDismiss()
                            }
                        } else {
                            // The passed-in instance itself is changed, so any holder of this same
                            // reference sees the new values before any reload.
                            otherNianLunDB.name = name
                            otherNianLunDB.content = content
                            otherNianLunDB.startYear = startYear.toInt()
                            otherNianLunDB.endYear = endYear.toInt()
                            newViewModel.database.otherNianLunDao().updateNianLun(otherNianLunDB)
                            withContext(Dispatchers.Main) {
                                showToast(context, "修改成功！")
                                onDismiss()
                                // onEdit runs after the dialog is closed and only on the update
                                // path; adding never calls it.
                                onEdit()
                            }
                        }
                    }
                }) {
                    Text(if (otherNianLunDB == null) "添加" else "修改")
                }
            }
        }
    }
}
