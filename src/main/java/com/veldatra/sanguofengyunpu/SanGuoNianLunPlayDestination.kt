/*
 * Picks between two playback screens for the current item in NewViewModel.
 */
package com.veldatra.sanguofengyunpu

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.navigation.NavBackStackEntry
import com.veldatra.sanguofengyunpu.screen.SanGuoNianLunPlay
import com.veldatra.sanguofengyunpu.screen.SanGuoNianLunPlayTest

class SanGuoNianLunPlayDestination(
    private val newViewModel: NewViewModel,
) {

    @Composable
    fun AnimatedContentScope.invoke(backStackEntry: NavBackStackEntry) {
        // The !! throws if sanGuoNianLunPlay is null, so it must be set before navigating here.
        val nianLun = newViewModel.sanGuoNianLunPlay!!
        // The openTestScreen flag decides which of the two screens gets the same nianLun.
        if(newViewModel.openTestScreen){
            SanGuoNianLunPlayTest(newViewModel,nianLun)
        } else {
            SanGuoNianLunPlay(newViewModel,nianLun)
        }
    }
}
