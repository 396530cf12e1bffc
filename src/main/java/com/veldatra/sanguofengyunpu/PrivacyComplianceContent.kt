/*
 * Navigation destination wrapper that renders the 隐私合规 composable with the shared view model; the
 * NavBackStackEntry parameter is not passed on, so only the view model reaches the screen.
 */
package com.veldatra.sanguofengyunpu

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.animation.ExperimentalAnimationApi
import androidx.compose.runtime.Composable
import androidx.navigation.NavBackStackEntry
import com.veldatra.sanguofengyunpu.screen.隐私合规

class PrivacyComplianceContent(private val newViewModel: NewViewModel)
{
    @OptIn(ExperimentalAnimationApi::class)
    @Composable
    fun AnimatedContentScope.invoke(it: NavBackStackEntry) {
        隐私合规(newViewModel = newViewModel)
    }
}
