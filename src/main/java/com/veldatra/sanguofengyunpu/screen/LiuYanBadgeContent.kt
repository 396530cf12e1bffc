/*
 * Draws a red badge with white text in a BadgedBox's badge slot, but only while the view model's
 * badge count is positive.
 */
package com.veldatra.sanguofengyunpu.screen

import androidx.compose.foundation.layout.BoxScope
import androidx.compose.material3.Badge
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import com.veldatra.sanguofengyunpu.NewViewModel

class LiuYanBadgeContent(private val newViewModel: NewViewModel) {
    @Composable
    fun BoxScope.Content() {
        // A count of zero or less leaves the slot empty, so no badge shows at all.
        if (newViewModel.liuYanBadgeCount > 0) {
            Badge(
                containerColor = Color.Red,
                contentColor = Color.White,
            ) {
                LiuYanBadgeNumber(newViewModel)
            }
        }
    }
}
