/*
 * Plays a year ring automatically by reusing SanGuoNianLunPlayFrame with NianLunSliderBar as its
 * top bar. A LaunchedEffect keyed on isPlaying restarts whenever play is toggled and adds one to
 * the shared year every playTime milliseconds until the ring's last year, then clears isPlaying.
 * Pressing play at the last year first rewinds to the first year, and releasing the slider stops
 * playback.
 */
package com.veldatra.sanguofengyunpu.screen

import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import com.veldatra.sanguofengyunpu.NewViewModel
import com.veldatra.sanguofengyunpu.entity.database.entity.NianLun
import com.veldatra.sanguofengyunpu.entity.person.数据类.PersonStoryDB
import com.veldatra.sanguofengyunpu.screen.dialog.NianLunSetDialog
import kotlinx.coroutines.delay

/**
 * 三国年轮播放（实验性界面）：播放栏自动逐年播放，也可拖动滑条选年
 */
@Composable
fun SanGuoNianLunPlayTest(newViewModel: NewViewModel, nianLun: NianLun) {
    val yearRange = nianLun.nianLunDB.startYear..nianLun.nianLunDB.endYear
    var isPlaying by remember { mutableStateOf(false) }
    // This is the delay in milliseconds between year steps. It is read on every pass of the loop,
    // so a value set from the dialog applies from the next step.
    var playTime by remember { mutableIntStateOf(650) }
    if (newViewModel.showNianLunSetDialog) {
        NianLunSetDialog(newViewModel, playTime, onSet = { playTime = it })
    }
    SanGuoNianLunPlayFrame(newViewModel, nianLun, { year ->
        LaunchedEffect(isPlaying) {
            while (isPlaying && year.floatValue < yearRange.last) {
                delay(playTime.toLong())
                year.floatValue += 1f
            }
            // Runs after the loop whether it ended at the last year or started with isPlaying
            // false; e.g. 184..186 from 184 takes two steps, stops at 186 and turns play off.
            isPlaying = false
        }
        NianLunSliderBar(
            year.floatValue,
            yearRange,
            isPlaying,
            onPlay = {
                if (year.floatValue >= yearRange.last) year.floatValue = yearRange.first.toFloat()
                isPlaying = !isPlaying
            },
            onSet = { newViewModel.showNianLunSetDialog = true },
            onSlider = { year.floatValue = it },
            onSliderChangeFinished = { isPlaying = false }
        )
    }) { items, reorderableState, year ->
        items(
            items.size,
            SanGuoNianLunPlayTestKeyOf({ (it as PersonStoryDB).person.id }, items),
            null,
            SanGuoNianLunPlayTestContentTypeOf(SanGuoNianLunPlayTestNullContentType, items)
        ) { SanGuoNianLunPlayTestGridItem(items, reorderableState, year)(this, it) }
    }
}
