/*
 * Draws the form for adding or editing a year ring: name and year fields in a short scrolling
 * area, four country toggles that fill a four-column person grid, an auto-select checkbox, a clear
 * link, and cancel and save buttons. Every read and write goes through the MutableState holders
 * from the constructor, so the instance carries only those references. Country toggles rebuild
 * nameList from newViewModel.allPersonStoryDB, grid cells receive selectPersonName, and save
 * checks that both years parse as integers and that a name is chosen before launching SaveNianLun
 * on Dispatchers.IO in the given scope.
 */
package com.veldatra.sanguofengyunpu.screen.dialog

import android.content.Context
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.grid.GridCells
import androidx.compose.foundation.lazy.grid.LazyVerticalGrid
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Button
import androidx.compose.material3.Checkbox
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.snapshots.SnapshotStateList
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.veldatra.sanguofengyunpu.NewViewModel
import com.veldatra.sanguofengyunpu.component.DiaLogTitle
import com.veldatra.sanguofengyunpu.component.MyOutlinedTextField
import com.veldatra.sanguofengyunpu.entity.database.entity.NianLun
import com.veldatra.sanguofengyunpu.showToast
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/**
 * Holds the state of the add/edit dialog for a NianLun. The caller owns every MutableState passed
 * in, so edits survive recomposition and are visible outside the dialog. A null nianLun means add
 * mode, and a non-null one means edit mode.
 */
class EditSanGuoNianLunDialogContent(
    private val nianLun: NianLun?,
    private val onDismiss: () -> Unit,
    private val nianLunName: MutableState<String>,
    private val startYear: MutableState<String>,
    private val endYear: MutableState<String>,
    private val guojia: MutableState<SnapshotStateList<String>>,
    private val newViewModel: NewViewModel,
    private val nameList: MutableState<List<String>?>,
    private val autoSelect: MutableState<Boolean>,
    private val selectPersonName: MutableState<SnapshotStateList<String>>,
    private val context: Context,
    private val scope: CoroutineScope
) {
    /**
     * Each holder's value is read during composition, so any change to a holder, whether made in
     * this form or outside it, recomposes the parts that read it.
     */
    @Composable
    fun Content() {
        // The lilac rounded panel wraps both the field area and the person section.
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .background(Color(0xFFF3E5F5), RoundedCornerShape(20.dp))
                .padding(12.dp),
            verticalArrangement = Arrangement.spacedBy(8.dp),
            horizontalAlignment = Alignment.Start
        ) {
            // The title reads 添加 (add) with no nianLun and 修改 (edit) otherwise.
            DiaLogTitle(
                "${if (nianLun == null) "添加" else "修改"}年轮",
                onClose = onDismiss
            )

            // The fixed 108.dp height with its own scroll keeps the three text fields from pushing
            // the person grid down.
            Column(
                modifier = Modifier
                    .height(108.dp)
                    .verticalScroll(rememberScrollState()),
                verticalArrangement = Arrangement.spacedBy(8.dp),
                horizontalAlignment = Alignment.Start
            ) {
                // The name is optional, and none of the save button's checks look at it.
                MyOutlinedTextField(
                    value = nianLunName.value,
                    onValueChange = { nianLunName.value = it },
                    label = "年轮名称（非必填）"
                )
                // The Number keyboard only changes what the keyboard offers. The text is still
                // checked with toIntOrNull on save.
                MyOutlinedTextField(
                    value = startYear.value,
                    onValueChange = { startYear.value = it },
                    label = "开始年份（整数）",
                    keyboardOptions = KeyboardOptions(
                        keyboardType = KeyboardType.Number,
                        imeAction = ImeAction.Next
                    )
                )
                // On save this field is checked the same way as the start year, by toIntOrNull
                // alone.
                MyOutlinedTextField(
                    value = endYear.value,
                    onValueChange = { endYear.value = it },
                    label = "结束年份（整数）",
                    keyboardOptions = KeyboardOptions(
                        keyboardType = KeyboardType.Number,
                        imeAction = ImeAction.Next
                    )
                )
            }

            // This is the lower section: the country row, the person grid, the selection options
            // and the action row, spaced 8.dp apart.
            Column(verticalArrangement = Arrangement.spacedBy(8.dp)) {

                // The header row pairs the 人物 label with the country toggles.
                Row(
                    modifier = Modifier.fillMaxWidth(),
                    verticalAlignment = Alignment.CenterVertically,
                    horizontalArrangement = Arrangement.Start,
                ) {
                    Text("人物", fontSize = 22.sp)
                    // weight(1f) gives this row the width left after the 人物 label, and
                    // SpaceBetween spreads the four country buttons across it.
                    Row(
                        modifier = Modifier
                            .weight(1f)
                            .padding(start = 20.dp),
                        verticalAlignment = Alignment.CenterVertically,
                        horizontalArrangement = Arrangement.SpaceBetween
                    ) {
                        // Each button gets its country label and the live guojia list, and the
                        // trailing lambda holds the toggle.
                        EditSanGuoNianLunGuoJiaButton("蜀汉", guojia.value) {
                            // Each country button toggles its country in guojia and then rebuilds
                            // nameList from every stored person whose country is still selected.
                            // Removing a country shrinks nameList, but names already in
                            // selectPersonName stay selected.
                            if (guojia.value.contains("蜀汉")) {
                                // Removing before the rebuild is what drops this country's persons
                                // from the filter below.
                                guojia.value.remove("蜀汉")
                                // E.g. with guojia [蜀汉, 曹魏], removing 蜀汉 leaves nameList with only
                                // the names of persons whose country is 曹魏. If guojia is now
                                // empty, nameList becomes an empty list, not null.
                                nameList.value =
                                    newViewModel.allPersonStoryDB.value.filter {
                                        // Persons whose country matches none of the selected
                                        // labels exactly are left out.
                                        guojia.value.contains(it.person.country)
                                    }.map {
                                        // Only names reach nameList, so the grid and the selection
                                        // both work with names rather than person objects.
                                        it.person.name
                                    }

                            } else {
                                // Adding first lets the filter below include this country's
                                // persons.
                                guojia.value.add("蜀汉")
                                nameList.value =
                                    newViewModel.allPersonStoryDB.value.filter {
                                        guojia.value.contains(it.person.country)
                                    }.map {
                                        it.person.name
                                    }
                                // Auto-select runs only when a country is added. It skips names
                                // already present, so selectPersonName holds no duplicates even
                                // when countries are toggled repeatedly.
                                if (autoSelect.value) {
                                    // nameList was just assigned a non-null list, so the safe call
                                    // never skips here.
                                    nameList.value?.forEach {
                                        // E.g. with [A] selected and nameList [A, B], only B is
                                        // added, leaving [A, B].
                                        if (!selectPersonName.value.contains(it)) {
                                            selectPersonName.value.add(it)
                                        }
                                    }
                                }

                            }
                        }

                        // Same toggle as the 蜀汉 button, for 曹魏.
                        EditSanGuoNianLunGuoJiaButton("曹魏", guojia.value) {
                            // The remove-or-add branch is picked by whether guojia holds 曹魏 at the
                            // moment of the click.
                            if (guojia.value.contains("曹魏")) {
                                guojia.value.remove("曹魏")
                                nameList.value =
                                    newViewModel.allPersonStoryDB.value.filter {
                                        // The rebuild uses every country still in guojia, so the
                                        // persons of the other selected countries stay in the
                                        // list.
                                        guojia.value.contains(it.person.country)
                                    }.map { it.person.name }
                            } else {
                                // As with 蜀汉, adding before the rebuild is what brings 曹魏's
                                // persons into the grid.
                                guojia.value.add("曹魏")
                                nameList.value =
                                    newViewModel.allPersonStoryDB.value.filter {
                                        guojia.value.contains(it.person.country)
                                    }.map { it.person.name }
                                // Auto-select adds every name in the rebuilt list, including those
                                // of countries chosen earlier, not only 曹魏's.
                                if (autoSelect.value) {
                                    nameList.value?.forEach {
                                        if (!selectPersonName.value.contains(it)) {
                                            // The contains check also skips names that were chosen
                                            // by hand earlier.
                                            selectPersonName.value.add(it)
                                        }
                                    }
                                }
                            }
                        }

                        // Same toggle as the 蜀汉 button, for 东吴.
                        EditSanGuoNianLunGuoJiaButton("东吴", guojia.value) {
                            if (guojia.value.contains("东吴")) {
                                // After this removal, an empty guojia yields an empty nameList,
                                // and the grid shows nothing even though the selection is kept.
                                guojia.value.remove("东吴")
                                nameList.value =
                                    newViewModel.allPersonStoryDB.value.filter {
                                        guojia.value.contains(it.person.country)
                                    }.map { it.person.name }
                            } else {
                                // The add branch rebuilds the whole list rather than appending, so
                                // names keep the order of the stored persons, not the order in
                                // which countries were chosen.
                                guojia.value.add("东吴")
                                nameList.value =
                                    newViewModel.allPersonStoryDB.value.filter {
                                        guojia.value.contains(it.person.country)
                                    }.map { it.person.name }
                                if (autoSelect.value) {
                                    nameList.value?.forEach {
                                        if (!selectPersonName.value.contains(it)) {
                                            selectPersonName.value.add(it)
                                        }
                                    }
                                }
                            }
                        }

                        // Same toggle as the 蜀汉 button, for 群雄.
                        EditSanGuoNianLunGuoJiaButton("群雄", guojia.value) {
                            if (guojia.value.contains("群雄")) {
                                // Removing 群雄 rebuilds the list from the countries that remain.
                                guojia.value.remove("群雄")
                                nameList.value =
                                    newViewModel.allPersonStoryDB.value.filter {
                                        guojia.value.contains(it.person.country)
                                    }.map { it.person.name }
                            } else {
                                guojia.value.add("群雄")
                                nameList.value =
                                    newViewModel.allPersonStoryDB.value.filter {
                                        guojia.value.contains(it.person.country)
                                    }.map { it.person.name }
                                // With autoSelect off, adding 群雄 only widens the grid, and nothing
                                // new is selected here.
                                if (autoSelect.value) {
                                    nameList.value?.forEach {
                                        if (!selectPersonName.value.contains(it)) {
                                            selectPersonName.value.add(it)
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
                // Fixed(4) splits the full width into four equal columns whatever the screen size,
                // and zero content padding keeps the cells flush with the panel's inner edge.
                LazyVerticalGrid(
                    columns = GridCells.Fixed(4),
                    modifier = Modifier
                        .fillMaxWidth()
                        .height(256.dp),
                    contentPadding = PaddingValues(0.dp),
                    verticalArrangement = Arrangement.spacedBy(12.dp),
                    horizontalArrangement = Arrangement.spacedBy(12.dp)
                ) {
                    // A null nameList, before any country has been chosen, leaves the grid empty.
                    // Each name is one cell in a four-column grid with a fixed height of 256.dp,
                    // which scrolls on its own.
                    nameList.value?.forEach { item ->
                        item {
                            // The helper gets the name and the shared selection holder and returns
                            // a composable that takes the grid item scope, which is called here
                            // with this.
                            EditSanGuoNianLunPersonButton(item, selectPersonName)(this)
                        }
                    }
                }
                Row(
                    verticalAlignment = Alignment.CenterVertically,
                    horizontalArrangement = Arrangement.Start
                ) {
                    // The checkbox only flips autoSelect. It selects nothing by itself and takes
                    // effect the next time a country is added.
                    Checkbox(
                        checked = autoSelect.value,
                        onCheckedChange = { autoSelect.value = it },
                        modifier = Modifier
                            .padding(end = 8.dp)
                            .size(16.dp)
                    )
                    Text("自动全选", fontSize = 14.sp)
                    // Clearing empties selectPersonName only; guojia and nameList stay as they
                    // are, so the grid keeps its names.
                    Text(
                        "清空已选择",
                        color = Color(0xFF7986CB),
                        fontSize = 14.sp,
                        fontWeight = FontWeight.Medium,
                        modifier = Modifier
                            .padding(start = 12.dp)
                            .clickable { selectPersonName.value.clear() }
                    )
                }
                // The selected count sits at the start of the row and the two buttons at its end.
                Row(
                    horizontalArrangement = Arrangement.spacedBy(12.dp),
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    // The count is read from the snapshot list, so it updates as names are added
                    // or cleared.
                    Text(
                        "已选择${selectPersonName.value.size}位人物",
                        fontSize = 14.sp
                    )
                    // The spacer takes the free width and pushes both buttons to the row's end.
                    Spacer(Modifier.weight(1f))
                    // Cancel closes the dialog through the view model flag rather than onDismiss
                    // and writes nothing.
                    Button(
                        onClick = {
                            newViewModel.showEditSanGuoNianLunDialog = false
                        },
                        content = cancelLabel
                    )
                    // Save is checked in order, years first and then the selection, so when both
                    // are wrong only the year toast appears.
                    Button(
                        onClick = {
                            if (startYear.value.toIntOrNull() == null || endYear.value.toIntOrNull() == null) {
                                // toIntOrNull gives null for empty text, for decimals such as
                                // 184.5 and for numbers outside the Int range, while -5 passes.
                                context.showToast("开始或结束年份格式有误")
                                // Returns from the onClick lambda only, leaving the dialog open
                                // and the entered text intact.
                                return@Button
                            }
                            if (selectPersonName.value.isEmpty()) {
                                // This is reached only once both years parse.
                                context.showToast("至少添加1位人物")
                                return@Button
                            }
                            scope.launch(Dispatchers.IO) {
                                // The save runs on the IO dispatcher in the passed scope, and
                                // onClick itself neither waits for it nor closes the dialog.
                                SaveNianLun(nianLun, newViewModel, selectPersonName, nianLunName, startYear, endYear, context).save()
                            }
                        }, content = saveLabel)
                }
            }
        }
    }
}
