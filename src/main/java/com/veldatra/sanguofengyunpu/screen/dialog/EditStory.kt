/*
 * Shows a dialog for adding or editing one person's story record, with three text fields for year,
 * title and content. Passing a StoryDB puts it in edit mode: the fields are filled from it once,
 * saving updates it, and a delete action is offered. With no StoryDB it is in add mode, and saving
 * inserts a new row for personID. Database writes run on the IO dispatcher. Afterwards a toast is
 * shown and the dialog is closed on the main thread by clearing the view model's flag.
 */
package com.veldatra.sanguofengyunpu.screen.dialog

import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.setValue
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.text.input.KeyboardType
import com.veldatra.sanguofengyunpu.NewViewModel
import com.veldatra.sanguofengyunpu.component.DialogContent
import com.veldatra.sanguofengyunpu.component.MyOutlinedTextField
import com.veldatra.sanguofengyunpu.entity.person.数据类.StoryDB
import com.veldatra.sanguofengyunpu.isNumber
import com.veldatra.sanguofengyunpu.showToast
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

@Composable
fun EditStoryDialog(newViewModel: NewViewModel, personID: Int? = null, storyDB: StoryDB? = null) {
    val scope = rememberCoroutineScope()
    val context = LocalContext.current
    // Remembered per view model, so onDelete, onSave and DialogContent all share this one lambda.
    // It closes the dialog through the view model flag, not through local state.
    val dismiss = remember(newViewModel) {
        {
            newViewModel.showEditStoryDialog = false
            Unit
        }
    }

    // The year is kept as raw text so partial input can be typed; it is converted with toInt only
    // in onSave, after the isNumber check.
    var year by remember { mutableStateOf("") }
    var title by remember { mutableStateOf("") }
    var content by remember { mutableStateOf("") }

    // Fill the fields from the story being edited
    LaunchedEffect(Unit) {
        // Keyed on Unit, this copies the story into the fields only on the first composition.
        // Recomposition never overwrites the user's edits, and a different storyDB passed later
        // would not refresh the fields.
        if (storyDB != null) {
            year = storyDB.year.toString()
            title = storyDB.title
            content = storyDB.content
        }
    }

    val onDelete = remember(scope, newViewModel, storyDB, context, dismiss) {
        {
            scope.launch(Dispatchers.IO) {
                // Requires storyDB to be non-null; the delete label is only set in that case.
                newViewModel.database.personDao().deleteStory(storyDB!!)
                // The toast and dismiss touch UI and Compose state, so they switch back to Main.
                withContext(Dispatchers.Main) {
                    showToast(context, "删除成功！")
                    dismiss()
                }
            }
            Unit
        }
    }

    val onSave = remember(context, scope, storyDB, newViewModel, personID, dismiss) {
        {
            // The check runs before any coroutine starts, so an invalid year only shows a toast,
            // writes nothing and leaves the dialog open.
            if (!isNumber(year)) {
                showToast(context, "事迹的年份格式有误！")
            }
            else {
                scope.launch(Dispatchers.IO) {
                    // Edit mode changes the passed StoryDB in place before modifyStory, so the
                    // caller's object also holds the new values. Add mode requires personID to be
                    // non-null.
                    if (storyDB != null) {
                        storyDB.year = year.toInt()
                        storyDB.title = title
                        storyDB.content = content
                        newViewModel.database.personDao().modifyStory(storyDB)
                    } else newViewModel.database.personDao()
                        .addStory(
                            StoryDB(
                                personId = personID!!,
                                year = year.toInt(),
                                title = title,
                                content = content,
                            )
                        )
                    withContext(Dispatchers.Main) {
                        showToast(context, "保存成功")
                        dismiss()
                    }
                }
            }
            Unit
        }
    }

    // Both the title prefix and the delete label depend on storyDB: null means add mode with no
    // delete label.
    DialogContent(
        title = (if (storyDB == null) "添加" else "修改") + "人物事迹",
        onDismiss = dismiss,
        deleteText = if (storyDB != null) "删除" else null,
        onDelete = onDelete,
        confirmText = "保存",
        onConfirm = onSave,
    ) {
        // The number keyboard is only a hint; onSave still validates the text.
        MyOutlinedTextField(
            value = year,
            onValueChange = { year = it },
            label = "发生年份（整数）",
            keyboardOptions = KeyboardOptions(keyboardType = KeyboardType.Number, imeAction = ImeAction.Next),
        )
        MyOutlinedTextField(
            value = title,
            onValueChange = {title = it},
            label = "事迹标题",
        )
        // Int.MAX_VALUE lets the content field grow to any number of lines.
        MyOutlinedTextField(
            value = content,
            onValueChange = {content = it},
            label = "事迹内容",
            maxLines = Int.MAX_VALUE,
        )
    }
}
