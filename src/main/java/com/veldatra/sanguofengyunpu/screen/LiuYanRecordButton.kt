/*
 * Renders a main-menu button that navigates, through the view model's nav controller, to the route
 * whose name matches the button label.
 */
package com.veldatra.sanguofengyunpu.screen

import androidx.compose.foundation.layout.BoxScope
import androidx.compose.runtime.Composable
import com.veldatra.sanguofengyunpu.NewViewModel

class LiuYanRecordButton(private val newViewModel: NewViewModel) {
    @Composable
    fun BoxScope.Content() {
        MainMenuButton("留言记录") {
            newViewModel.navController.navigate("留言记录")
        }
    }
}
