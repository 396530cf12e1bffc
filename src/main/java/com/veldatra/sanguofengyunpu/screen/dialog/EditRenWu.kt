/*
 * A Compose dialog that either adds a person record or edits and deletes an existing one,
 * depending on whether db is passed. Eight string states back the text fields and are filled from
 * db once when the dialog first appears. Confirm checks both year strings with isNumber, then on
 * the IO dispatcher either copies the fields into db and calls modifyPerson, or builds a new
 * PersonDB and calls addPerson. Each finished database path switches to Main to show a toast and
 * close the dialog by clearing showEditRenWuDialog.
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
import com.veldatra.sanguofengyunpu.checkCountry
import com.veldatra.sanguofengyunpu.component.DialogContent
import com.veldatra.sanguofengyunpu.component.MyOutlinedTextField
import com.veldatra.sanguofengyunpu.entity.person.数据类.PersonDB
import com.veldatra.sanguofengyunpu.isNumber
import com.veldatra.sanguofengyunpu.showToast
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

@Composable
fun EditRenWuDialog(newViewModel: NewViewModel, db: PersonDB?=null) {
    // The fields are plain strings, so the year fields can hold any text while typing; they become
    // Int only on confirm, after the isNumber check passes.
    var name by remember { mutableStateOf("") }
    var styled by remember { mutableStateOf("") }
    var bornYear by remember { mutableStateOf("") }
    var diedYear by remember { mutableStateOf("") }
    var country by remember { mutableStateOf("") }
    var job by remember { mutableStateOf("") }
    var jobType by remember { mutableStateOf("") }
    var place by remember { mutableStateOf("") }
    val context = LocalContext.current
    val coroutineScope = rememberCoroutineScope()
    // Fill the fields once from the person being edited
    LaunchedEffect(Unit){
        // With a null db nothing is copied, so every field starts empty for adding a new person.
        if(db!=null){
            name=db.name
            styled=db.styled
            // Years are shown as decimal text, for example 155 becomes "155", so the same isNumber
            // check applies to loaded and typed values.
            bornYear=db.bornYear.toString()
            diedYear=db.diedYear.toString()
            country=db.country
            job=db.job
            jobType=db.jobType
            place=db.place
        }
    }
    // The title uses the stored name from db, not the name currently being typed.
    DialogContent(title = if (db == null) "添加人物" else "修改人物（${db.name}）",
        onDismiss = {
            newViewModel.showEditRenWuDialog = false
        },
        deleteText = if (db != null) "删除" else null,
        onDelete = {
            coroutineScope.launch(Dispatchers.IO) {
                // Calls deleteStoryForPersonID with this person's id before deletePerson, so the
                // related story rows are handled first.
                newViewModel.database.personDao().deleteStoryForPersonID(db!!.id)
                newViewModel.database.personDao().deletePerson(db)
                // The toast and the dialog flag are set on Main once the IO work has finished.
                withContext(Dispatchers.Main) {
                    showToast(context, "删除成功！")
                    newViewModel.showEditRenWuDialog = false
                }
            }
        },
        onConfirm = {
            if (isNumber(bornYear) && isNumber(diedYear)) {
                // Reached only when both year strings pass isNumber; otherwise the else branch
                // shows a format toast and the dialog stays open.
                coroutineScope.launch(Dispatchers.IO) {
                    // When editing, the same db object is changed in place, so it keeps its id and
                    // modifyPerson receives the updated values.
                    if (db != null) {
                        db.name = name
                        db.styled = styled
                        db.bornYear = bornYear.toInt()
                        db.diedYear = diedYear.toInt()
                        // The typed country goes through checkCountry before it is stored, in both
                        // the edit and the add branch.
                        db.country = checkCountry(country)
                        db.job = job
                        db.jobType = jobType
                        db.place = place
                        newViewModel.database.personDao().modifyPerson(db)
                    } else {
                        // No id is passed here, so the new PersonDB keeps whatever id its
                        // constructor gives by default.
                        val newPerson = PersonDB(
                            name = name,
                            styled = styled,
                            bornYear = bornYear.toInt(),
                            diedYear = diedYear.toInt(),
                            country = checkCountry(country),
                            job = job,
                            jobType = jobType,
                            place = place
                        )
                        newViewModel.database.personDao().addPerson(newPerson)
                    }
                    withContext(Dispatchers.Main) {
                        showToast(context, "保存成功！")
                        newViewModel.showEditRenWuDialog = false
                    }
                }
            } else
                showToast(context, "出生/去世年份格式有误")
        }) {
        // Each field writes straight back to its own state, which recomposes the dialog with the
        // new text.
        MyOutlinedTextField(value = name, onValueChange = {
            name = it
        }, label = "人物名称")
        MyOutlinedTextField(value = styled, onValueChange = {
            styled = it
        }, label = "字（非必填）")
        // The number keyboard only affects input entry; the text is still checked with isNumber on
        // confirm.
        MyOutlinedTextField(value = bornYear, onValueChange = {
            bornYear = it
        }, label = "出生年份（整数）", keyboardOptions = KeyboardOptions(
            keyboardType = KeyboardType.Number,
            imeAction = ImeAction.Next
        ))
        MyOutlinedTextField(value = diedYear, onValueChange = {
            diedYear = it
        }, label = "去世年份（整数）", keyboardOptions = KeyboardOptions(
            keyboardType = KeyboardType.Number,
            imeAction = ImeAction.Next
        ))
        MyOutlinedTextField(value = country, onValueChange = {
            country = it
        }, label = "国家（默认群雄)")
        MyOutlinedTextField(value = job, onValueChange = {
            job = it
        }, label = "职位（非必填)")
        MyOutlinedTextField(value = jobType, onValueChange = {
            jobType = it
        }, label = "职位类型（非必填)")
        MyOutlinedTextField(value = place, onValueChange = {
            place = it
        }, label = "出生地（非必填)")
    }
}
