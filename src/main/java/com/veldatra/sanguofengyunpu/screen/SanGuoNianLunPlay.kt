/*
 * Lays out a year ring's persons as a reorderable adaptive grid under a top bar, and
 * SanGuoNianLunPlay supplies a bar that moves the year back or forward by one.
 * SanGuoNianLunPlayFrame owns the year as a MutableFloatState and hands the same object to both
 * the bar and the grid item builder, so a change made in the bar reaches every card on the next
 * recomposition. The person list is reloaded from the view model each time allPersonStoryDB emits,
 * and a drag reorders only that local list.
 */
package com.veldatra.sanguofengyunpu.screen

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.grid.GridCells
import androidx.compose.foundation.lazy.grid.LazyGridScope
import androidx.compose.foundation.lazy.grid.LazyVerticalGrid
import androidx.compose.foundation.lazy.grid.rememberLazyGridState
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.KeyboardArrowLeft
import androidx.compose.material.icons.automirrored.filled.KeyboardArrowRight
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableFloatState
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableFloatStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.veldatra.sanguofengyunpu.NewViewModel
import com.veldatra.sanguofengyunpu.entity.database.entity.NianLun
import com.veldatra.sanguofengyunpu.entity.person.数据类.PersonStoryDB
import sh.calvin.reorderable.ReorderableLazyGridState
import sh.calvin.reorderable.rememberReorderableLazyGridState

/**
 * 三国年轮播放：年份按钮逐年前后移动，人物卡片随年份显示年龄与状态
 */
@Composable
fun SanGuoNianLunPlay(newViewModel: NewViewModel, nianLun: NianLun) {
    // The range includes both ends, and here it only gates the two arrow buttons.
    val yearRange = nianLun.nianLunDB.startYear..nianLun.nianLunDB.endYear
    SanGuoNianLunPlayFrame(newViewModel, nianLun, { year ->
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .background(Color(0xFFFFE0B2)),
            verticalAlignment = Alignment.CenterVertically
        ) {
            Text(nianLun.nianLunDB.name, modifier = Modifier.padding(start = 12.dp).weight(1f), fontSize = 18.sp)
            // Disabled once the year reaches the first year, e.g. 184 in 184..280, so the arrows
            // never take the year out of the range; since the year starts whole and moves by 1f,
            // it stays a whole number.
            IconButton(onClick = { year.floatValue -= 1f }, enabled = year.floatValue > yearRange.first) {
                Icon(Icons.AutoMirrored.Default.KeyboardArrowLeft, contentDescription = "上一年")
            }
            Text("${year.floatValue.toInt()}年", fontSize = 18.sp)
            // Mirrors the left arrow: it is disabled at the last year, e.g. 280 in 184..280.
            IconButton(onClick = { year.floatValue += 1f }, enabled = year.floatValue < yearRange.last) {
                Icon(Icons.AutoMirrored.Default.KeyboardArrowRight, contentDescription = "下一年")
            }
        }
    }) { items, reorderableState, year ->
        items(
            items.size,
            SanGuoNianLunPlayKeyOf({ (it as PersonStoryDB).person.id }, items),
            null,
            SanGuoNianLunPlayContentTypeOf(SanGuoNianLunPlayNullContentType, items)
        ) { SanGuoNianLunPlayGridItem(items, reorderableState, year)(this, it) }
    }
}

/**
 * Shared by SanGuoNianLunPlay and SanGuoNianLunPlayTest: the ring's persons (NewViewModel.getNianLunRenWuList)
 * in a reorderable grid under a year bar; the year starts at the ring's first year.
 */
@Composable
internal fun SanGuoNianLunPlayFrame(
    newViewModel: NewViewModel,
    nianLun: NianLun,
    yearBar: @Composable (MutableFloatState) -> Unit,
    gridItems: LazyGridScope.(List<PersonStoryDB>, ReorderableLazyGridState, MutableFloatState) -> Unit
) {
    // Remembered without keys, so the year is created once and kept across recompositions of the
    // frame.
    val year = remember { mutableFloatStateOf(nianLun.nianLunDB.startYear.toFloat()) }
    // Collecting the flow recomposes the frame whenever the view model publishes a new person
    // list, and that new value rekeys the list below.
    val allPersonStoryDB by newViewModel.allPersonStoryDB.collectAsState()
    // Keyed on the collected value: each new allPersonStoryDB emission rebuilds the list from
    // getNianLunRenWuList and drops any order made by dragging.
    var list by remember(allPersonStoryDB) { mutableStateOf(newViewModel.getNianLunRenWuList(nianLun)) }
    val gridState = rememberLazyGridState()
    // Moves one element and assigns a new list, so the state change recomposes the grid; e.g. [A,
    // B, C] moved from 0 to 2 first removes A to get [B, C], then inserts it at 2 to give [B, C,
    // A].
    val reorderableState = rememberReorderableLazyGridState(gridState) { from, to ->
        list = list.toMutableList().apply { add(to.index, removeAt(from.index)) }
    }
    Scaffold(topBar = { yearBar(year) }) { innerPadding ->
        LazyVerticalGrid(
            columns = GridCells.Adaptive(minSize = 96.dp),
            modifier = Modifier
                .fillMaxSize()
                .padding(innerPadding)
                .padding(12.dp),
            state = gridState,
            verticalArrangement = Arrangement.spacedBy(12.dp),
            horizontalArrangement = Arrangement.spacedBy(8.dp)
        ) {
            // The grid items get the same year object that the bar changes, along with the current
            // list and the reorder state.
            gridItems(list, reorderableState, year)
        }
    }
}
