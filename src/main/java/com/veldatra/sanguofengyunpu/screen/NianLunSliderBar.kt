/*
 * Draws the year ring's playback bar in one tinted row: a play/pause text button, the current
 * year, a year slider that takes the remaining width, and a settings icon. It holds no state of
 * its own; the caller passes in the year and the play flag and gets every click and slider move
 * back through the callbacks.
 */
package com.veldatra.sanguofengyunpu.screen

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Settings
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.Slider
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

/**
 * 年轮播放栏：播放/暂停、当前年份、按年滑动的进度条、播放设置
 */
@Composable
fun NianLunSliderBar(
    year: Float,
    yearRange: IntRange,
    isPlaying: Boolean,
    onPlay: () -> Unit,
    onSet: () -> Unit,
    onSlider: (Float) -> Unit,
    onSliderChangeFinished: () -> Unit,
) {
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .background(Color(0xFFEDE7F6))
            .padding(horizontal = 8.dp),
        verticalAlignment = Alignment.CenterVertically
    ) {
        TextButton(onClick = onPlay) {
            // The label only mirrors isPlaying; switching the flag is left to onPlay.
            Text(if (isPlaying) "暂停" else "播放")
        }
        // toInt truncates, so a year of 184.9 shows as 184年; with a range of 184..280 the slider
        // below gets 95 steps, giving 97 stops, and each move is reported as a whole year.
        Text("${year.toInt()}年", fontSize = 16.sp)
        // One step per year between the first and the last year of the range.
        Slider(
            value = year,
            onValueChange = { onSlider(it.toInt().toFloat()) },
            modifier = Modifier
                .weight(1f)
                .padding(horizontal = 8.dp),
            valueRange = yearRange.first.toFloat()..yearRange.last.toFloat(),
            steps = (yearRange.last - yearRange.first - 1).coerceAtLeast(0),
            onValueChangeFinished = onSliderChangeFinished
        )
        IconButton(onClick = onSet) {
            Icon(Icons.Default.Settings, contentDescription = "播放设置")
        }
    }
}
