/*
 * Renders a card body with a saying, its translation and its source, plus a refresh icon. Tapping
 * the icon launches refreshLiZhiGuYan in the given scope on the IO dispatcher. That function
 * fetches a new saying, writes it into liZhiGuYan on the main thread and scrolls scrollState to
 * its maximum.
 */
package com.veldatra.sanguofengyunpu.screen

import androidx.compose.animation.animateContentSize
import androidx.compose.foundation.ScrollState
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Refresh
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import com.veldatra.sanguofengyunpu.entity.api.LiZhiGuYan

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/**
 * yan is what gets drawn, while liZhiGuYan is only written by a refresh.
 */
@Composable
fun ColumnScope.MainScreenCardContent(
    yan: LiZhiGuYan,
    scope: CoroutineScope,
    scrollState: ScrollState,
    liZhiGuYan: MutableState<LiZhiGuYan?>,
) {
    // animateContentSize animates the height change when a refreshed saying has a different
    // length.
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .animateContentSize()
            .padding(12.dp),
        verticalArrangement = Arrangement.spacedBy(4.dp)
    ) {
        Text(text = yan.saying, fontSize = 18.sp)
        Text(text = yan.transl, fontSize = 13.sp)
        Row(verticalAlignment = Alignment.CenterVertically) {
            Icon(
                imageVector = Icons.Default.Refresh,
                contentDescription = null,
                modifier = Modifier.clickable {
                    // The fetch runs off the main thread, and each tap launches its own coroutine.
                    // If the fetch fails and returns null, nothing changes.
                    scope.launch(Dispatchers.IO) {
                        refreshLiZhiGuYan(scrollState, liZhiGuYan)
                    }
                })
            // The weighted spacer pushes the source text to the row's right edge.
            Spacer(modifier = Modifier.weight(1f))
            Text(text = "出自：${yan.source}", fontSize = 16.sp)
        }
    }
}
