/*
 * Shows a short snackbar announcing the experimental interface, with a close action and no
 * separate dismiss icon, replacing any snackbar already on screen.
 */
package com.veldatra.sanguofengyunpu.screen

import androidx.compose.material3.SnackbarDuration
import androidx.compose.material3.SnackbarHostState
import androidx.compose.material3.SnackbarResult

class ExperimentalModeSnackbar(private val snackbarHostState: SnackbarHostState) {
    suspend fun show() {
        // Without this, showSnackbar would suspend until the current snackbar left before showing
        // this one.
        snackbarHostState.currentSnackbarData?.dismiss()
        val result = snackbarHostState.showSnackbar(
            message = "开启实验性界面，app的部分界面会进入实验模式",
            actionLabel = "关闭",
            withDismissAction = false,
            duration = SnackbarDuration.Short
        )
        when (result) {
            SnackbarResult.ActionPerformed,
            SnackbarResult.Dismissed -> {

            }
        }
    }
}
