/*
 * Shows a dialog form that either adds a new person to the currently shown timeline or edits an
 * existing one, depending on whether a person is passed in. Four text states hold the name, birth
 * year, death year and job, and a one-time effect fills them from the passed person in edit mode.
 * The confirm button checks the name and both years, then writes to the database on an IO
 * coroutine. It then switches back to the main thread to show a toast, close the dialog and call
 * onEdit. When adding, a toggle swaps the form for a list of names taken from the view model.
 */
package com.veldatra.sanguofengyunpu.screen.dialog

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material3.Button
import androidx.compose.material3.Checkbox
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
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
import com.veldatra.sanguofengyunpu.component.DiaLogTitle
import com.veldatra.sanguofengyunpu.component.MyOutlinedTextField
import com.veldatra.sanguofengyunpu.entity.database.entity.OtherNianLunPerson
import com.veldatra.sanguofengyunpu.showToast
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * Passing otherNianLunPerson switches the dialog to edit mode. The title and confirm label change,
 * the quick add button is hidden, and saving updates that record instead of inserting a new one.
 * After a save finishes, onEdit runs right after onDismiss.
 */
@Composable
fun AddNianLunPersonDialog(
    newViewModel: NewViewModel,
    onDismiss: () -> Unit = {},
    otherNianLunPerson: OtherNianLunPerson? = null,
    onEdit: () -> Unit = {}
) {
    // Years are kept as text so partial or empty input can be typed; they are parsed only when the
    // confirm button is pressed.
    val name = remember {
        mutableStateOf("")
    }
    val bornYear = remember {
        mutableStateOf("")
    }
    val dieYear = remember {
        mutableStateOf("")
    }
    val job = remember {
        mutableStateOf("")
    }

    val scope = rememberCoroutineScope()
    val context = LocalContext.current

    // When true, the four fields are replaced by the name list. It only flips through the quick
    // add button, which is shown only when adding.
    val isQuickAdd = remember { mutableStateOf(false) }


    // Keyed on Unit, so the passed person is copied into the fields once, when the dialog enters
    // composition; a later change to otherNianLunPerson does not refill them. For example, a
    // person with bornYear 181 shows "181" in the birth year field.
    LaunchedEffect(Unit) {
        if (otherNianLunPerson != null) {
            name.value = otherNianLunPerson.name
            bornYear.value = otherNianLunPerson.bornYear.toString()
            dieYear.value = otherNianLunPerson.dieYear.toString()
            job.value = otherNianLunPerson.job
        }
    }
    Dialog(onDismissRequest = onDismiss) {
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .background(color = Color(0xFFF3E5F5), shape = RoundedCornerShape(32.dp))
                .padding(16.dp),
            verticalArrangement = Arrangement.spacedBy(8.dp),
            horizontalAlignment = Alignment.Start
        ) {
            DiaLogTitle(title = if (otherNianLunPerson == null) "添加年轮人物" else "修改年轮人物", onDismiss)

            if (!isQuickAdd.value) {

                MyOutlinedTextField(
                    value = name.value,
                    onValueChange = { name.value = it },
                    label = "人物名称"
                )

                MyOutlinedTextField(
                    value = bornYear.value,
                    onValueChange = { bornYear.value = it },
                    label = "出生年份（整数）",
                    keyboardOptions = KeyboardOptions(
                        keyboardType = KeyboardType.Number, imeAction = ImeAction.Next
                    )
                )

                MyOutlinedTextField(
                    value = dieYear.value,
                    onValueChange = { dieYear.value = it },
                    label = "去世年份（整数）",
                    keyboardOptions = KeyboardOptions(
                        keyboardType = KeyboardType.Number, imeAction = ImeAction.Next
                    )
                )

                MyOutlinedTextField(
                    value = job.value,
                    onValueChange = { job.value = it },
                    label = "职位（非必填）",
                )
            } else {
                // Read once and kept across recompositions, so the list shows what
                // allPersonStoryDB held when quick add was first opened and does not follow later
                // updates.
                val list = remember {
                    newViewModel.allPersonStoryDB.value
                }
                // The fixed height of 384dp gives the lazy list bounded space inside the dialog
                // column, so a long list scrolls instead of stretching the dialog.
                Column(
                    Modifier.height(384.dp),
                    verticalArrangement = Arrangement.Top,
                    horizontalAlignment = Alignment.Start
                ) {
                    LazyColumn(
                        modifier = Modifier
                            .fillMaxWidth()
                            .background(Color(0xFFEDE7F6)),
                        verticalArrangement = Arrangement.spacedBy(space = 4.dp)
                    ) {
                        items(list.size) { index ->
                            Row(verticalAlignment = Alignment.CenterVertically) {
                                val person = list[index].person
                                Checkbox(
                                    checked = false,
                                    onCheckedChange = {

                                    }, modifier = Modifier.size(28.dp)
                                )
                                Text(
                                    text = person.name,
                                    modifier = Modifier.padding(start = 4.dp),
                                    fontSize = 20.sp
                                )
                            }
                        }
                    }
                }


            }


            Row(
                horizontalArrangement = Arrangement.spacedBy(12.dp),
                verticalAlignment = Alignment.Top
            ) {

                if (otherNianLunPerson == null) {
                    Button(
                        onClick = {
                            isQuickAdd.value = !isQuickAdd.value
                        }
                    ) {
                        Text("快速添加")
                    }
                }

                // The weighted spacer pushes Cancel and the confirm button to the right edge,
                // whether or not the quick add button is present.
                Spacer(modifier = Modifier.weight(1f))

                Button(onClick = onDismiss) {
                    Text("取消")
                }

                // Checks run in order: a blank or whitespace-only name stops first, then both
                // years must parse as Int. "-5" and "200" pass, while "", "12a" or a number beyond
                // Int range fail and only show a toast. Nothing is written until every check
                // passes.
                Button(onClick = {

                    if (name.value.isBlank()) {
                        showToast(context, "人物名称不能为空")

                    } else if (bornYear.value.toIntOrNull() == null || dieYear.value.toIntOrNull() == null) {
                        showToast(context, "出生或去世年份格式有误")
                    } else {
                        // Database calls run on the IO dispatcher, and the toast and callbacks are
                        // moved to Main with withContext because they touch the UI. The scope
                        // comes from rememberCoroutineScope, so it is cancelled if the dialog
                        // leaves composition.
                        scope.launch(Dispatchers.IO) {

                            // In edit mode a changed copy is saved, so the list Room sends back
                            // differs from the shown one and the card is redrawn.
                            if (otherNianLunPerson != null) {
                                newViewModel.database.otherNianLunDao().updateName(
                                    otherNianLunPerson.copy(
                                        name = name.value,
                                        bornYear = bornYear.value.toInt(),
                                        dieYear = dieYear.value.toInt(),
                                        job = job.value
                                    )
                                )
                                withContext(Dispatchers.Main) {
                                    showToast(context, "修改成功！")
                                    onDismiss()
                                    onEdit()
                                }
                            } else {
                                // The new row is tied to the timeline currently held in
                                // showMyNianLun through its id, so showMyNianLun must be set
                                // whenever the dialog is used for adding.
                                val personDb = OtherNianLunPerson(
                                    nianLunId = newViewModel.showMyNianLun!!.otherNianLunDB.id,
                                    name = name.value,
                                    bornYear = bornYear.value.toInt(),
                                    dieYear = dieYear.value.toInt(),
                                    job = job.value,
                                    // After everyone already there; the drag order saved in onEdit stays.
                                    order = newViewModel.showMyNianLun!!.personList.size
                                )

                                newViewModel.database.otherNianLunDao().addName(personDb)
                                withContext(Dispatchers.Main) {
                                    showToast(context, "添加成功！")
                                    onDismiss()
                                    onEdit()
                                }
                            }
                        }
                    }

                }) {
                    Text(if (otherNianLunPerson == null) "添加" else "修改")
                }
            }


        }
    }
}
