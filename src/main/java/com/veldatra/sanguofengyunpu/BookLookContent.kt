package com.veldatra.sanguofengyunpu

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.animation.ExperimentalAnimationApi
import androidx.compose.runtime.Composable
import androidx.navigation.NavBackStackEntry
import com.veldatra.sanguofengyunpu.screen.BookLookScreen

class BookLookContent(private val newViewModel: NewViewModel) {
    @OptIn(ExperimentalAnimationApi::class)
    @Composable
    fun AnimatedContentScope.invoke(it: NavBackStackEntry) {
        // Closing pops back to whichever screen opened the book, rather than going to a fixed
        // route. A title whose text is not stored opens the reader's 文章暂未收录 state.
        BookLookScreen(newViewModel.lookBook?.takeIf { it.original.isNotBlank() }) {
            newViewModel.navController.popBackStack()
        }
    }
}
