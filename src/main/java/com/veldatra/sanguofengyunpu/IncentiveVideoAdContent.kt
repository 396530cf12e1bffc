package com.veldatra.sanguofengyunpu

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.animation.ExperimentalAnimationApi
import androidx.compose.runtime.Composable
import androidx.navigation.NavBackStackEntry
import com.veldatra.sanguofengyunpu.screen.adScreen.IncentiveVideoAdScreen

// 激励视频广告
class IncentiveVideoAdContent(private val newViewModel: NewViewModel) {
    @OptIn(ExperimentalAnimationApi::class)
    @Composable
    fun AnimatedContentScope.invoke(it: NavBackStackEntry) {
        // The reward callback pops the ad screen, so back leaves 主界面 instead of reopening the ad.
        IncentiveVideoAdScreen {
            newViewModel.navController.popBackStack("激励视频广告", true) // 激励价值内容返回主界面
        }
    }
}
