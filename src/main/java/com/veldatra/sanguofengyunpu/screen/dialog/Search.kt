/*
 * Shows a dialog with one text field for the name to search, keeping the typed text in local
 * state. Both the confirm button and the keyboard's search key pass that text to onSearch and then
 * clear newViewModel.showSearchDialog to close the dialog. Focus moves to the field when the
 * dialog opens.
 */
package com.veldatra.sanguofengyunpu.screen.dialog

import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.focus.focusRequester
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.text.input.KeyboardType

import com.veldatra.sanguofengyunpu.NewViewModel
import com.veldatra.sanguofengyunpu.component.DialogContent
import com.veldatra.sanguofengyunpu.component.MyOutlinedTextField

@Composable
fun SearchDialog(
    newViewModel: NewViewModel,
    onSearch: (String) -> Unit = {}, // 搜索方法
) {
    // Held only with remember, so the text starts empty each time the dialog enters composition
    // again.
    var search by remember { mutableStateOf("") }
    val focusRequester = remember { FocusRequester() }
    val onDismiss = remember(newViewModel) { { newViewModel.showSearchDialog = false } }
    // The lambda reads search through its state when it is called, so the remembered lambda sends
    // the current text, not the text it saw when it was created.
    val onConfirm = remember(onSearch, onDismiss) { { onSearch(search); onDismiss() } }
    DialogContent(
        "搜索人物",
        onDismiss,
        onConfirm = onConfirm
    ) {
        MyOutlinedTextField(
            modifier = Modifier.focusRequester(focusRequester),
            value = search,
            onValueChange = remember { { search = it } },
            label = "搜索名称",
            keyboardOptions = KeyboardOptions(
                keyboardType = KeyboardType.Text,
                imeAction = ImeAction.Search
            ),
            actions = KeyboardActions(
                onSearch = remember(onSearch, onDismiss) {
                    {
                        // Same order as the confirm button: the search runs on the typed text
                        // before the dialog is closed.
                        onSearch(search)
                        onDismiss()
                    }
                }
            )
        )
        // Keyed on Unit, so focus is requested once when the dialog enters composition, not on every
        // recomposition. It runs inside the dialog's content, after the field it focuses is placed.
        LaunchedEffect(Unit) {
            focusRequester.requestFocus()
        }
    }
}
