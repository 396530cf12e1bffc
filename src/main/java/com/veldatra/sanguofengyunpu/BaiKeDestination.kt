/*
 * Shows the BaiKe screen as a navigation destination.
 */
package com.veldatra.sanguofengyunpu

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.navigation.NavBackStackEntry
import com.veldatra.sanguofengyunpu.screen.BaiKe

class BaiKeDestination(
    private val newViewModel: NewViewModel,
) {

    @Composable
    fun AnimatedContentScope.invoke(backStackEntry: NavBackStackEntry) {
        // The screen gets the NewViewModel that was passed to this destination's constructor.
        BaiKe(newViewModel)
    }
}
