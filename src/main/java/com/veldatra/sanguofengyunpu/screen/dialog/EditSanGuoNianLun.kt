/*
 * Shows a dialog for creating or editing a NianLun, holding all form state in remembered
 * MutableStates that are handed to EditSanGuoNianLunDialogContent, whose Content() draws the form.
 * A new dialog starts with "蜀汉" as its only country. When an existing NianLun is passed, a
 * one-time effect first fills the name, years and selected person names, then rebuilds the country
 * list from those people. The candidate name list is then built from the chosen countries. Two
 * button composables draw country and person toggles, highlighted when their name is in the given
 * list.
 */
package com.veldatra.sanguofengyunpu.screen.dialog

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateListOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.compose.ui.window.Dialog
import com.veldatra.sanguofengyunpu.NewViewModel
import com.veldatra.sanguofengyunpu.entity.database.entity.NianLun
import com.veldatra.sanguofengyunpu.personNameCheck
import com.veldatra.sanguofengyunpu.ui.theme.black600

/**
 * 编辑时间轮对话框
 */
@Composable
fun EditSanGuoNianLunDialog(
    newViewModel: NewViewModel,
    nianLun: NianLun? = null,
) {
    val context = LocalContext.current
    val coroutineScope = rememberCoroutineScope()
    // Kept as text so the fields can be edited freely; an existing NianLun's years are turned into
    // strings below.
    val nianLunName = remember { mutableStateOf("") }
    val startYear = remember { mutableStateOf("") }
    val endYear = remember { mutableStateOf("") }
    val guoJiaList = remember {
        mutableStateOf(mutableStateListOf(
            "蜀汉"
        ))
    }
    // The list sits inside a MutableState so the effect can swap in a whole new list, not just
    // change the items.
    val selectPersonName = remember { mutableStateOf(mutableStateListOf<String>()) }
    // Stays null until the LaunchedEffect below fills it.
    val nameList: MutableState<List<String>?> = remember { mutableStateOf(null) }
    val autoSelect = remember { mutableStateOf(true) }

    // The Unit key makes this run once per dialog entry, so a later change to nianLun or the
    // person data does not refill the form.
    LaunchedEffect(key1 = Unit) {
        val allPersonList = newViewModel.allPersonStoryDB.value
        if (nianLun != null) {
            nianLunName.value = nianLun.nianLunDB.name
            startYear.value = nianLun.nianLunDB.startYear.toString()
            endYear.value = nianLun.nianLunDB.endYear.toString()
            selectPersonName.value =
                mutableStateListOf<String>().apply { addAll(nianLun.nameList.map { it.name }) }
            // Cleared so that, when editing, the countries come only from the selected people; the
            // contains check keeps duplicates out. For example, people from 蜀汉, 蜀汉 and 曹魏 give
            // [蜀汉, 曹魏].
            guoJiaList.value =
                mutableStateListOf()
            allPersonList.forEach {
                if (selectPersonName.value.contains(it.person.name)
                    && !guoJiaList.value.contains(
                        it.person.country
                    )
                ) {
                    guoJiaList.value.add(it.person.country)
                }
            }
            // Turned off only when editing an existing NianLun; a new dialog keeps the initial
            // true.
            autoSelect.value = false
        }
        // Only people whose country is in guoJiaList become candidates, so a new dialog offers
        // only 蜀汉 people.
        nameList.value = allPersonList.filter {
            guoJiaList.value.contains(it.person.country)
        }.map { it.person.name }
    }

    // Dismissing the dialog and the close callback passed to the content both just clear the view
    // model's show flag.
    Dialog(onDismissRequest = { newViewModel.showEditSanGuoNianLunDialog = false }) {
        EditSanGuoNianLunDialogContent(
            nianLun,
            { newViewModel.showEditSanGuoNianLunDialog = false },
            nianLunName,
            startYear,
            endYear,
            guoJiaList,
            newViewModel,
            nameList,
            autoSelect,
            selectPersonName,
            context,
            coroutineScope
        ).Content()
    }
}

@Composable
fun EditSanGuoNianLunGuoJiaButton(
    buttonName: String,
    guoJiaList: List<String>,
    onClick: () -> Unit
) {
    val shape = RoundedCornerShape(8.dp)
    val border = BorderStroke(1.dp, black600)
    val modifier = Modifier
        .clickable(onClick = onClick)
    // The highlight shows whether this country is in the current selection; the click handler
    // decides what changes.
    val backgroundColor = if (guoJiaList.contains(buttonName)) {
        Color(0xFFC8E6C9)
    } else {
        Color.LightGray
    }
    Surface(
        modifier = modifier,
        shape = shape,
        color = backgroundColor,
        border = border
    ) {
        Text(
            modifier = Modifier
                .padding(4.dp)
                .padding(horizontal = 4.dp),
            text = buttonName,
            fontSize = 16.sp
        )
    }
}

@Composable
fun EditSanGuoNianLunRenWuButton(
    buttonName: String,
    selectPersonName: List<String>,
    onClick: () -> Unit
) {
    val shape = RoundedCornerShape(8.dp)
    val border = BorderStroke(1.dp, Color.Gray)
    val modifier = Modifier
        .clickable(onClick = onClick)
    // Uses the same selected colour as the country button, so both kinds of toggle look alike when
    // chosen.
    val backgroundColor = Color(
        if (selectPersonName.contains(buttonName)) {
            0xFFC8E6C9
        } else {
            0xFFE8EAF6
        }
    )
    Surface(
        modifier = modifier,
        shape = shape,
        color = backgroundColor,
        border = border
    ) {
        // Only the shown text goes through personNameCheck; the selection check above still uses
        // the raw buttonName.
        Text(
            modifier = Modifier
                .padding(4.dp)
                .fillMaxSize(),
            text = personNameCheck(buttonName),
            fontSize = 16.sp,
            textAlign = TextAlign.Center
        )
    }
}
