package com.veldatra.sanguofengyunpu.screen

import androidx.compose.foundation.ScrollState
import androidx.compose.runtime.MutableState

import com.veldatra.sanguofengyunpu.entity.api.LiZhiGuYan
import com.veldatra.sanguofengyunpu.entity.api.getLiZhiGuYan

import kotlinx.coroutines.Dispatchers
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
