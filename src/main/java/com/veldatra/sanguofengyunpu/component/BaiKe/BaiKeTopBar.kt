/*
 * Draws the encyclopedia screen's top app bar: a bold brown title, a back arrow that calls the
 * caller's navigationClick, and a menu icon that only shows a toast. How the bar reacts to
 * scrolling comes from the TopAppBarScrollBehavior the caller passes in.
 */
package com.veldatra.sanguofengyunpu.component.BaiKe

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.ArrowBack
import androidx.compose.material.icons.filled.Menu
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.material3.TopAppBar
import androidx.compose.material3.TopAppBarDefaults
import androidx.compose.material3.TopAppBarScrollBehavior
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.veldatra.sanguofengyunpu.showToast

/**
 * OptIn is required because Material 3 marks TopAppBar and TopAppBarScrollBehavior as experimental
 * APIs.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun BaiKeTopBar(scrollBehavior: TopAppBarScrollBehavior, navigationClick: () -> Unit) {
    // The context is read here in composable scope, since the click lambda below is not composable
    // and cannot read LocalContext itself; it captures this value.
    val context = LocalContext.current
    // The container and scrolled container colors are the same, so the background does not change
    // when content scrolls under the bar; both icons have a null contentDescription, so screen
    // readers announce no label for them.
    TopAppBar(
        title = {
            Text(
                "三国演义百科",
                modifier = Modifier.padding(start = 24.dp),
                color = Color(0xFF6B4226),
                fontSize = 28.sp,
                fontWeight = FontWeight.Bold
            )
        },
        navigationIcon = {
            Icon(
                imageVector = Icons.AutoMirrored.Filled.ArrowBack,
                contentDescription = null,
                modifier = Modifier
                    .size(32.dp)
                    .clickable(onClick = navigationClick)
            )
        },
        actions = {
            Icon(
                imageVector = Icons.Default.Menu,
                contentDescription = null,
                modifier = Modifier
                    .size(32.dp)
                    .clickable(onClick = {
                        // The menu isn't available yet; just tell the user.
                        showToast(context, "该功能暂未开放")
                    })
            )
        },
        colors = TopAppBarDefaults.topAppBarColors(
            containerColor = Color(0xFFE5D3B3),
            scrolledContainerColor = Color(0xFFE5D3B3)
        ),
        scrollBehavior = scrollBehavior
    )
}
