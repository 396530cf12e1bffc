/*
 * Shows a horizontally scrollable row of buttons that change screen state rather than doing work
 * themselves. Two buttons raise dialog flags on the view model. The edit and delete buttons toggle
 * one shared mode string. The three color buttons open one shared color dialog and record which
 * color target it is for. The last button hides the toolbar. The class keeps no state of its own,
 * so the caller owns every MutableState it writes.
 */
package com.veldatra.sanguofengyunpu.screen

import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.foundation.background
import androidx.compose.foundation.horizontalScroll
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.material3.ElevatedButton
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp

import com.veldatra.sanguofengyunpu.NewViewModel

class NianLunPlayToolbar(
    private val newViewModel: NewViewModel,
    private val isEditMode: MutableState<String>,
    private val colorSelectMode: MutableState<String>,
    private val isHideTool: MutableState<Boolean>
) {
    @Composable
    operator fun invoke(animatedVisibilityScope: AnimatedVisibilityScope) {
        // Padding comes before horizontalScroll, so the 8dp inset stays fixed around the viewport
        // while only the buttons inside it scroll.
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .background(Color.LightGray)
                .padding(8.dp)
                .horizontalScroll(rememberScrollState()),
            horizontalArrangement = Arrangement.spacedBy(12.dp),
            verticalAlignment = Alignment.Top
        ) {
            // The click lambda is remembered so the same instance is reused across recompositions.
            // Keying on newViewModel builds a new lambda if a different view model instance is
            // passed.
            ElevatedButton(remember(newViewModel) {
                {
                    newViewModel.showCreateNianLunDialog = true
                }
            }, content = ComposableSingletonsNianLunPlay.editTimeLabel)
            ElevatedButton(remember(newViewModel) {
                {
                    newViewModel.showAddNianLunPersonDialog = true
                }
            }, content = ComposableSingletonsNianLunPlay.addPersonLabel)
            // Pressing the same mode button twice clears the mode to an empty string. Pressing the
            // other mode button switches straight to it, so 编辑 followed by 删除 leaves 删除.
            ElevatedButton(remember {
                {
                    isEditMode.value = if (isEditMode.value == "编辑") "" else "编辑"
                }
            }, content = ComposableSingletonsNianLunPlay.editPersonLabel)
            ElevatedButton(remember {
                {
                    isEditMode.value = if (isEditMode.value == "删除") "" else "删除"
                }
            }, content = ComposableSingletonsNianLunPlay.deletePersonLabel)
            // The dialog flag and colorSelectMode are set in the same click. The mode string
            // records which of the three color targets (未死亡, 年龄卡 or 未出生) was chosen.
            ElevatedButton(remember(newViewModel) {
                {
                    newViewModel.showColorSelectDialog = true
                    colorSelectMode.value = "未死亡"
                }
            }, content = ComposableSingletonsNianLunPlay.aliveColorLabel)
            ElevatedButton(remember(newViewModel) {
                {
                    newViewModel.showColorSelectDialog = true
                    colorSelectMode.value = "年龄卡"
                }
            }, content = ComposableSingletonsNianLunPlay.ageCardColorLabel)
            ElevatedButton(remember(newViewModel) {
                {
                    newViewModel.showColorSelectDialog = true
                    colorSelectMode.value = "未出生"
                }
            }, content = ComposableSingletonsNianLunPlay.notBornColorLabel)
            // This only sets isHideTool to true; nothing in this toolbar sets it back to false.
            ElevatedButton(remember {
                {
                    isHideTool.value = true
                }
            }) {
                Text("隐藏工具")
            }
        }
    }
}
