/*
 * Route content for the main screen: inside an animated navigation destination it renders
 * NewMainScreen with the shared view model and passes nothing from the back-stack entry.
 */
package com.veldatra.sanguofengyunpu

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.animation.ExperimentalAnimationApi
import androidx.compose.runtime.Composable
import androidx.navigation.NavBackStackEntry
import com.veldatra.sanguofengyunpu.screen.NewMainScreen

class NewMainContent(private val newViewModel: NewViewModel)
{
    @OptIn(ExperimentalAnimationApi::class)
    @Composable
    fun AnimatedContentScope.invoke(it: NavBackStackEntry) {
        NewMainScreen(newViewModel = newViewModel)
    }
}
