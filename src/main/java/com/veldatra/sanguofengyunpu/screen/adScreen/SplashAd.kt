/*
 * Shows a full-screen cropped image with a 跳过 label in the top-end corner. It closes after three
 * seconds or on a tap of the label, and both paths go through one close lambda guarded by a
 * remembered flag.
 */
package com.veldatra.sanguofengyunpu.screen.adScreen

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.statusBarsPadding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import com.veldatra.sanguofengyunpu.R
import kotlinx.coroutines.delay

/**
 * 开屏广告：全屏的开屏位，3 秒后或点“跳过”时关闭。
 */
@Composable
fun SplashAdScreen(onClose: () -> Unit) {
    // onClose runs once, whichever comes first.
    var closed by remember { mutableStateOf(false) }
    val close = {
        if (!closed) {
            // Setting the flag before onClose makes any later call, from the timer or a second
            // tap, return early.
            closed = true
            onClose()
        }
    }
    // Keyed on Unit, the timer starts once on entering composition and is cancelled if the screen
    // leaves composition before it fires.
    LaunchedEffect(Unit) {
        delay(3000)
        close()
    }
    Box(modifier = Modifier.fillMaxSize()) {
        Image(
            painter = painterResource(id = R.drawable.appjieshao),
            contentDescription = null,
            modifier = Modifier.fillMaxSize(),
            contentScale = ContentScale.Crop
        )
        // Modifier order matters here: the first padding leaves a margin from the corner, while
        // the inner padding comes after background and clickable, so both the shaded pill and the
        // tap area include it.
        Text(
            text = "跳过",
            color = Color.White,
            modifier = Modifier
                .align(Alignment.TopEnd)
                .statusBarsPadding()
                .padding(16.dp)
                .background(Color(0x88000000), RoundedCornerShape(12.dp))
                .clickable { close() }
                .padding(horizontal = 12.dp, vertical = 6.dp)
        )
    }
}
