package com.veldatra.sanguofengyunpu.screen

import androidx.compose.foundation.ScrollState
import androidx.compose.runtime.MutableState

import com.veldatra.sanguofengyunpu.entity.api.ApiResponse
import com.veldatra.sanguofengyunpu.entity.api.LiZhiGuYan
import com.veldatra.sanguofengyunpu.entity.api.getLiZhiGuYan

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

suspend fun refreshLiZhiGuYan(scrollState: ScrollState, liZhiGuYan: MutableState<LiZhiGuYan?>) {
    // A null result leaves the shown saying unchanged.
    getLiZhiGuYan()?.let {
        // Only the apply step runs on Main; the fetch stays on the caller's dispatcher.
        withContext(Dispatchers.Main) {
            applyLiZhiGuYan(it, scrollState, liZhiGuYan)
        }
    }
}

/** Shows the new saying and scrolls the main screen to its end, where the card sits. */
private suspend fun applyLiZhiGuYan(
    response: ApiResponse<LiZhiGuYan>,
    scrollState: ScrollState,
    liZhiGuYan: MutableState<LiZhiGuYan?>
) {
    liZhiGuYan.value = response.result
    scrollState.animateScrollTo(scrollState.maxValue)
}

/** First load of the main screen: sets the saying without scrolling; a failed fetch leaves null. */
fun loadYan(scope: CoroutineScope, liZhiGuYan: MutableState<LiZhiGuYan?>) {
    scope.launch(Dispatchers.IO) {
        getLiZhiGuYan()?.let {
            withContext(Dispatchers.Main) { liZhiGuYan.value = it.result }
        }
    }
}
