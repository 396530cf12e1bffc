/*
 * Shows the TaiCi screen and gives it a callback that pops the navigation back stack.
 */
package com.veldatra.sanguofengyunpu

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.navigation.NavBackStackEntry
import com.veldatra.sanguofengyunpu.screen.TaiCiScreen

class TaiCiDestination(
    private val newViewModel: NewViewModel,
) {

    @Composable
    fun AnimatedContentScope.invoke(backStackEntry: NavBackStackEntry) {
        // Keying remember on newViewModel keeps the same lambda across recompositions, and a
        // different view model gives a new one.
        val onTaiCiBack: () -> Unit = remember(newViewModel){{
            newViewModel.navController.popBackStack()
        }}

        TaiCiScreen(onTaiCiBack)
    }
}
