package com.veldatra.sanguofengyunpu

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.animation.ExperimentalAnimationApi
import androidx.compose.runtime.Composable
import androidx.navigation.NavBackStackEntry
import com.veldatra.sanguofengyunpu.screen.adScreen.SplashAdScreen

// 启动广告
class SplashAdContent(private val newViewModel: NewViewModel) {
    @OptIn(ExperimentalAnimationApi::class)
    @Composable
    fun AnimatedContentScope.invoke(it: NavBackStackEntry) {
        // The splash entry is popped, so back from "主界面" leaves the app.
        SplashAdScreen { newViewModel.navController.navigate("主界面") { popUpTo("开屏广告") { inclusive = true } } }
    }
}
