/*
 * A composable screen that steps a year value across a stored start-to-end range and shows a
 * drag-reorderable grid of persons, colored with three configurable colors. Its state lives in
 * holders remembered once per composition. Several holders are passed whole to grid items, the
 * toolbar and helper functions, so all of them read and write the same values. Flags on the view
 * model decide which dialog is shown. Dialog callbacks update local state first, then save colors
 * or person order and refresh the list on the IO dispatcher, while a LaunchedEffect keyed on
 * isPlaying drives playback.
 */
package com.veldatra.sanguofengyunpu.screen

import android.annotation.SuppressLint
import androidx.compose.animation.AnimatedVisibility
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.grid.GridCells
import androidx.compose.foundation.lazy.grid.LazyVerticalGrid
import androidx.compose.foundation.lazy.grid.rememberLazyGridState
import androidx.compose.material3.Scaffold
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableFloatStateOf
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.unit.dp
import com.veldatra.sanguofengyunpu.NewViewModel
import com.veldatra.sanguofengyunpu.entity.database.entity.OtherNianLunPerson
import com.veldatra.sanguofengyunpu.screen.dialog.AddNianLunPersonDialog
import com.veldatra.sanguofengyunpu.screen.dialog.ColorSelectDialog
import com.veldatra.sanguofengyunpu.screen.dialog.CreateNianLunDialog
import com.veldatra.sanguofengyunpu.screen.dialog.NianLunSetDialog
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import sh.calvin.reorderable.rememberReorderableLazyGridState

@SuppressLint("AutoboxingStateCreation")
@Composable
fun NianLunPlay(newViewModel: NewViewModel) {
    val scope = rememberCoroutineScope()
    val context = LocalContext.current
    // The !! throws if no record is selected, so showMyNianLun must be set before this screen is
    // composed; its values are only read when the holders below are first created and again in the
    // create dialog's onEdit.
    val showMyNianLun = newViewModel.showMyNianLun!!
    // 播放速度
    var playTime by remember { mutableIntStateOf(650)}

    // 选择颜色模式
    val colorSelectModeState = remember { mutableStateOf("") }
    var colorSelectMode by colorSelectModeState

    // 调整模式
    val isEditModeState = remember { mutableStateOf("") }

    // 是否隐藏工具栏
    val isHideToolState = remember { mutableStateOf(false) }
    var isHideTool by isHideToolState

    // 正在编辑的人物
    val editPersonState = remember { mutableStateOf<OtherNianLunPerson?>(null) }
    var editPerson by editPersonState
    // Rebuilt only in CreateNianLunDialog's onEdit; remember has no key, so a changed record does
    // not reset it otherwise.
    var yearRange by remember {
        mutableStateOf(
            showMyNianLun.otherNianLunDB.startYear.rangeTo(
                showMyNianLun.otherNianLunDB.endYear
            )
        )
    }
    // Float because the slider works in floats; a range starting at 184 gives 184f, and each play
    // step adds exactly 1f.
    val yearState = remember { mutableFloatStateOf(yearRange.start.toFloat()) }
    var year by yearState
    var isPlaying by remember { mutableStateOf(false) }
    // Seeded once from the record, then replaced by drag reordering and by the refresh helper,
    // which receives this holder.
    val personListState = remember { mutableStateOf(showMyNianLun.personList) }
    var personList by personListState

    val noBornColorState = remember { mutableStateOf(showMyNianLun.otherNianLunDB.noBornColor) }
    val bornColorState = remember { mutableStateOf(showMyNianLun.otherNianLunDB.bornColor) }
    val ageColorState = remember { mutableStateOf(showMyNianLun.otherNianLunDB.ageColor) }
    var noBornColor by noBornColorState
    var bornColor by bornColorState
    var ageColor by ageColorState

    // Turning isPlaying off restarts this effect and cancels the loop at its delay. The loop sets
    // isPlaying false itself at the end, and that restart does nothing. For the range 200..202
    // starting at 200, the loop shows 201, waits, then shows 202 and stops with no further wait.
    LaunchedEffect(isPlaying) {
        if (isPlaying) {
            while (year < yearRange.endInclusive) {
                year += 1F
                if (year >= yearRange.endInclusive) {
                    isPlaying = false
                    break
                }
                // playTime is read on every pass, so a speed change made during playback applies
                // from the next step.
                delay(playTime.toLong())
            }
        }
    }
    val gridState = rememberLazyGridState()
    // Moves the dragged entry by removing it and inserting it at the target index; with [A,B,C],
    // moving from 0 to 2 gives [B,C,A]. The new order stays local until the person dialog's onEdit
    // saves it.
    val reorderableLazyGridState = rememberReorderableLazyGridState(gridState) { from, to ->
        personList = personList.toMutableList().apply {
            add(to.index, removeAt(from.index))
        }
    }


    // After the record is edited, the range is rebuilt, the year rewinds to the new start and
    // playback stops.
    if (newViewModel.showCreateNianLunDialog) {
        CreateNianLunDialog(
            newViewModel,
            newViewModel.showMyNianLun!!.otherNianLunDB,
            onEdit = {
                yearRange = showMyNianLun.otherNianLunDB.startYear.rangeTo(
                    showMyNianLun.otherNianLunDB.endYear
                )
                year = yearRange.start.toFloat()
                isPlaying = false
            }
        )
    }
    // If the mode matches none of the three labels, no color changes, but the save still runs with
    // the current colors.
    if (newViewModel.showColorSelectDialog) {
        ColorSelectDialog(
            onDismiss = {
                newViewModel.showColorSelectDialog = false
            },
            onSelect = {
                when (colorSelectMode) {
                    "年龄卡" -> {
                        ageColor = it
                    }

                    "未出生" -> {
                        noBornColor = it
                    }

                    "未死亡" -> {
                        bornColor = it
                    }
                }
                colorSelectMode = ""
                scope.launch(Dispatchers.IO) {
                    // Runs after the local color was replaced above, so the saved row already
                    // holds the new choice.
                    saveNianLunColors(newViewModel, noBornColorState, bornColorState, ageColorState)
                    // The helper gets the same list holder the grid reads.
                    refreshNianLunAfterDelay(newViewModel, personListState)
                }
            }
        )
    }
    // Dismissing also clears editPerson, so the next opening does not start on the previously
    // edited person.
    if (newViewModel.showAddNianLunPersonDialog) {
        AddNianLunPersonDialog(
            newViewModel,
            onDismiss = {
                newViewModel.showAddNianLunPersonDialog = false
                editPerson = null
            },
            editPerson,
            onEdit = {
                scope.launch(Dispatchers.IO) {
                    // Saves the on-screen order as each person's index, which is how drag
                    // reordering reaches the database; the list is the one current when the
                    // coroutine runs.
                    personList.forEachIndexed { index, person ->
                        newViewModel.database.otherNianLunDao()
                            .updateNianLunPersonOrder(person.id, index)
                    }
                    refreshNianLunAfterDelay(newViewModel, personListState)
                }
            }
        )
    }

    // A new playTime only affects delays that begin after it is set.
    if (newViewModel.showNianLunSetDialog) {
        NianLunSetDialog(newViewModel, playTime, onSet = {
            playTime = it
        })
    }
    Scaffold(
        topBar = {
            NianLunSliderBar(
                year,
                yearRange,
                isPlaying,
                onPlay = {
                    isPlaying = !isPlaying && year < yearRange.endInclusive
                    if (!isPlaying && year >= yearRange.endInclusive) {
                        // Pressing play while at the end leaves isPlaying false and rewinds to the
                        // first year, so the next press plays from the start; pressing while
                        // playing just stops.
                        year = yearRange.start.toFloat()
                    }
                },
                onSet = {
                    newViewModel.showNianLunSetDialog = true
                },
                onSlider = {
                    year = it
                },
                onSliderChangeFinished = {
                    isPlaying = false
                }
            )
        },
    ) { innerPadding ->
        Column(
            modifier = Modifier
                .fillMaxSize()
                .padding(innerPadding)
        ) {
            // Items are keyed by person id, so drag moves keep item identity; Compose rejects
            // duplicate keys, so ids must be unique in the list.
            LazyVerticalGrid(
                columns = GridCells.Adaptive(minSize = 96.dp),
                modifier = Modifier
                    .fillMaxSize()
                    .weight(1f)
                    .padding(12.dp),
                state = gridState,
                verticalArrangement = Arrangement.spacedBy(12.dp),
                horizontalArrangement = Arrangement.spacedBy(8.dp),
                content = {
                    items(personList.size, key = { personList[it].id }) { position ->
                        NianLunPlayGridItem(
                            personList,
                            reorderableLazyGridState,
                            scope,
                            newViewModel,
                            yearState,
                            noBornColorState,
                            bornColorState,
                            ageColorState,
                            isEditModeState,
                            personListState,
                            editPersonState,
                        )(this, position)
                    }
                }
            )
            // The toolbar receives the hide flag holder; while it is hidden, the grid's weight(1f)
            // lets the grid take the freed height.
            AnimatedVisibility(!isHideTool) {
                NianLunPlayToolbar(
                    newViewModel,
                    isEditModeState,
                    colorSelectModeState,
                    isHideToolState
                )(this)
            }
        }
    }
}
