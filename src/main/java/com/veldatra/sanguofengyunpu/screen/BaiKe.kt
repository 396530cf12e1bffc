/*
 * Shows an encyclopedia screen whose tabs and body depend on the mode stored in the view model.
 * One effect picks the list of tab titles for that mode. A sideways-scrolling row shows the tabs
 * and writes the tapped title back into the view model's selection. A per-mode content composable
 * then draws that selection. The top bar collapses as the content scrolls because both share one
 * nested-scroll connection.
 */
package com.veldatra.sanguofengyunpu.screen

import androidx.compose.foundation.background
import androidx.compose.foundation.horizontalScroll
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.Scaffold
import androidx.compose.material3.TopAppBarDefaults
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.input.nestedscroll.nestedScroll

import com.veldatra.sanguofengyunpu.NewViewModel
import com.veldatra.sanguofengyunpu.component.BaiKe.BaiKeRow
import com.veldatra.sanguofengyunpu.component.BaiKe.BaiKeTopBar
import com.veldatra.sanguofengyunpu.component.BaiKe.Screen.DianShiJuBaiKe
import com.veldatra.sanguofengyunpu.component.BaiKe.Screen.XiaoShuoBaiKe
import com.veldatra.sanguofengyunpu.component.BaiKe.Screen.作品.XianGuanZuoPing
import com.veldatra.sanguofengyunpu.component.BaiKe.Screen.历史百科.LiShiBaiKe

@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun BaiKe(newViewModel: NewViewModel) {
    // Starts as null, so no tab row is drawn until the effect has run; a mode matching none of the
    // four branches leaves it null.
    var modeList by remember { mutableStateOf<List<String>?>(null) }
    // Tab titles for the current encyclopedia mode
    LaunchedEffect(Unit) {
        // The effect is keyed on Unit, so the list is chosen once, when the screen enters
        // composition; a later change to baiKeMode does not rebuild it.
        when (newViewModel.baiKeMode) {
            "历史" -> {
                modeList = listOf(
                    "三国历史", "战争历史", "军事历史"
                )
            }
            "小说" -> {
                modeList = listOf(
                    "作者简介", "成书过程", "版本信息", "内容简介",
                    "人物介绍", "主题思想", "艺术特色", "作品评价", "后世影响"
                )
            }
            "电视剧" -> {
                modeList = listOf(
                    "基本信息", "剧情简介", "分集剧情", "演职员表", "获奖记录", "剧集评价"
                )
            }
            "相关作品" -> {
                modeList = listOf(
                    "三国志", "三国演义", "诸葛亮", "曹植"
                )
            }
        }
    }
    // With exit-until-collapsed, scrolling the content up shrinks the bar, and it only expands
    // again once the content is scrolled back to its top.
    val behavior = TopAppBarDefaults.exitUntilCollapsedScrollBehavior()
    // The modifier gives the bar's scroll behavior the body's nested scroll events, which is what
    // drives the collapse.
    Scaffold(
        modifier = Modifier.nestedScroll(behavior.nestedScrollConnection),
        topBar = {
            BaiKeTopBar(scrollBehavior = behavior) {
                // The back action removes one entry from the navigation back stack.
                newViewModel.navController.popBackStack()
            }
        },
        content = { innerPadding ->
            Column(
                modifier = Modifier
                    .fillMaxSize()
                    .padding(innerPadding)
                    .background(Color(0xFFE5D3B3)),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start
            ) {
                modeList?.let {
                    // The horizontal scroll lets long lists, such as the nine novel tabs, go past
                    // the screen width.
                    BaiKeRow(
                        it, newViewModel.baiKeSelectMode, modifier = Modifier.horizontalScroll(
                            rememberScrollState()
                        )
                    ) {
                        // The tapped title becomes the selection that the mode's content below
                        // receives.
                        newViewModel.baiKeSelectMode = it
                    }
                }
                // This uses the same four mode keys as the effect. Any other value shows only the
                // top bar over the empty background.
                when (newViewModel.baiKeMode) {
                    "历史" -> {
                        LiShiBaiKe(newViewModel.baiKeSelectMode)
                    }
                    "小说" -> {
                        XiaoShuoBaiKe(newViewModel.baiKeSelectMode)
                    }
                    "电视剧" -> {
                        DianShiJuBaiKe(newViewModel.baiKeSelectMode)
                    }
                    "相关作品" -> {
                        // This is the only mode whose content also receives the view model.
                        XianGuanZuoPing(newViewModel.baiKeSelectMode,newViewModel)
                    }
                }

            }

        }
    )
}
