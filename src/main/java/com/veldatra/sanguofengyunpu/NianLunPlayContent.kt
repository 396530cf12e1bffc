/*
 * Renders the NianLunPlay screen as a navigation destination and gives it the shared view model;
 * the back-stack entry parameter is received but never forwarded.
 */
package com.veldatra.sanguofengyunpu

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.animation.ExperimentalAnimationApi
import androidx.compose.runtime.Composable
import androidx.navigation.NavBackStackEntry
import com.veldatra.sanguofengyunpu.screen.NianLunPlay

class NianLunPlayContent(private val newViewModel: NewViewModel)
{
    @OptIn(ExperimentalAnimationApi::class)
    @Composable
    fun AnimatedContentScope.invoke(it: NavBackStackEntry) {
        NianLunPlay(newViewModel = newViewModel)
    }
}
