/*
 * Shows a short thank-you snackbar with a close action, replacing any snackbar currently visible.
 */
package com.veldatra.sanguofengyunpu.screen

import androidx.compose.material3.SnackbarDuration
import androidx.compose.material3.SnackbarHostState
import androidx.compose.material3.SnackbarResult

class ThanksSnackbar(private val snackbarHostState: SnackbarHostState) {
    suspend fun show() {
        // Dismissing first keeps this message from waiting behind an earlier one, since
        // showSnackbar shows one snackbar at a time.
        snackbarHostState.currentSnackbarData?.dismiss()
        val result = snackbarHostState.showSnackbar(
            message = "感谢你开启这个功能",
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
