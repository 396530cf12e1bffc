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
        // Navigating without popUpTo leaves the splash entry on the back stack, beneath the "主界面"
        // route.
        SplashAdScreen { newViewModel.navController.navigate("主界面") }
    }
}
