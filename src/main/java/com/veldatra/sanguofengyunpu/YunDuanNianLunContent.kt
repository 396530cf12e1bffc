/*
 * Draws the YunDuanNianLun screen for its navigation route; like the other content wrappers it
 * extends AnimatedContentScope and takes a back-stack entry, but forwards only the shared view
 * model.
 */
package com.veldatra.sanguofengyunpu

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.animation.ExperimentalAnimationApi
import androidx.compose.runtime.Composable
import androidx.navigation.NavBackStackEntry
import com.veldatra.sanguofengyunpu.screen.YunDuanNianLun

class YunDuanNianLunContent(private val newViewModel: NewViewModel)
{
    @OptIn(ExperimentalAnimationApi::class)
    @Composable
    fun AnimatedContentScope.invoke(it: NavBackStackEntry) {
        YunDuanNianLun(newViewModel = newViewModel)
    }
}
