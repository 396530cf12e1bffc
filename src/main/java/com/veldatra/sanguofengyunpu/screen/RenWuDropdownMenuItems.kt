package com.veldatra.sanguofengyunpu.screen

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.outlined.Favorite
import androidx.compose.material.icons.outlined.Share
import androidx.compose.material.icons.outlined.Star
import androidx.compose.material.icons.outlined.Warning
import androidx.compose.material3.DropdownMenuItem
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState

/**
 * 显示武将卡片上的下拉菜单项目。
 *
 * @param isContextMenuVisible 是否显示下拉菜单的状态。
 * @param onDropClick 点击下拉菜单项目时的回调函数。
 */
@Composable
fun ColumnScope.RenWuDropdownMenuItems(
    isContextMenuVisible: MutableState<Boolean>,
    onDropClick: (String) -> Unit
) {
    // 第一个下拉菜单项目：百度百科
    DropdownMenuItem(
        text = { Text("百度百科") }, // 设置菜单项目文本
        onClick = { //点击菜单项目
            isContextMenuVisible.value = false // 更新下拉菜单的状态为false，表示隐藏菜单
            onDropClick("百度百科") // 调用传入的回调函数，通知哪个菜单项目被点击了
        },
        leadingIcon = {Icon(Icons.Outlined.Favorite, contentDescription = "百度百科")} // 添加起始图标
    )
    // 第二个下拉菜单项目：收藏人物
    DropdownMenuItem(
        text = { Text("收藏人物") }, // 设置菜单项目文本
        onClick = { //点击菜单项目
            isContextMenuVisible.value = false // 更新下拉菜单的状态为false，表示隐藏菜单
            onDropClick("收藏人物") // 调用传入的回调函数，通知哪个菜单项目被点击了
        },
        leadingIcon = {Icon(Icons.Outlined.Star, contentDescription = "收藏人物")} // 添加起始图标
    )
    // 第三个下拉菜单项目：分享人物
    DropdownMenuItem(
        text = { Text("分享人物") }, // 设置菜单项目文本
        onClick = { //点击菜单项目
            isContextMenuVisible.value = false // 更新下拉菜单的状态为false，表示隐藏菜单
            onDropClick("分享人物") // 调用传入的回调函数，通知哪个菜单项目被点击了
        },
        leadingIcon = {Icon(Icons.Outlined.Share, contentDescription = "分享人物")} // 添加起始图标
    )
    // 第四个下拉菜单项目：汇报错误
    DropdownMenuItem(
        text = { Text("汇报错误") }, // 设置菜单项目文本
        onClick = { //点击菜单项目
            isContextMenuVisible.value = false // 更新下拉菜单的状态为false，表示隐藏菜单
            onDropClick("汇报错误") // 调用传入的回调函数，通知哪个菜单项目被点击了
        },
        leadingIcon = {Icon(Icons.Outlined.Warning, contentDescription = "汇报错误")} // 添加起始图标
    )
}
