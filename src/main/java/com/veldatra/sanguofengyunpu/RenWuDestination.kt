/*
 * Shows the NewRenWu screen as a navigation destination.
 */
package com.veldatra.sanguofengyunpu

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.navigation.NavBackStackEntry
import com.veldatra.sanguofengyunpu.screen.NewRenWu

class RenWuDestination(
    private val newViewModel: NewViewModel,
) {

    @Composable
    fun AnimatedContentScope.invoke(backStackEntry: NavBackStackEntry) {

        // The screen gets the NewViewModel this destination was built with, so its state lives
        // there.
        NewRenWu(newViewModel)
    }
}
