/*
 * Hosts the map route: the navigation graph invokes this extension inside an animated destination,
 * and it hands only the shared view model to MapScreen.
 */
package com.veldatra.sanguofengyunpu

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.animation.ExperimentalAnimationApi
import androidx.compose.runtime.Composable
import androidx.navigation.NavBackStackEntry

class MapContent(private val newViewModel: NewViewModel) {
    @OptIn(ExperimentalAnimationApi::class)
    @Composable
    fun AnimatedContentScope.invoke(it: NavBackStackEntry) {
        MapScreen(newViewModel)
    }
}
