/*
 * Turns a long press on a card into menu state: it sets the shared flag that opens the context
 * menu and stores where the finger went down, so the menu can appear at that spot.
 */
package com.veldatra.sanguofengyunpu.screen

import androidx.compose.foundation.gestures.detectTapGestures
import androidx.compose.runtime.MutableState
import androidx.compose.ui.input.pointer.PointerInputScope
import androidx.compose.ui.unit.DpOffset

/**
 * 检测用户在武将卡片上的长按手势，并控制上下文菜单的显示和按下位置。
 *
 * @param isContextMenuVisible 是否显示上下文菜单的状态。
 * @param pressOffset 按下位置的状态。
 */
suspend fun PointerInputScope.detectRenWuCardTap(
    isContextMenuVisible: MutableState<Boolean>,
    pressOffset: MutableState<DpOffset>
) {
    // Only long presses are handled; plain taps do nothing here. The point arrives in pixels and
    // is converted with the scope's density.
    detectTapGestures(onLongPress = { point -> // 监听长按手势，当用户长按时，执行下面的代码块
        isContextMenuVisible.value = true // 将是否显示上下文菜单的状态设为true，表示现在需要显示上下文菜单
        pressOffset.value = DpOffset(point.x.toDp(), point.y.toDp()) // 根据用户按下的坐标设置按下位置的状态
    })
}
