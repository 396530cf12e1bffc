package com.veldatra.sanguofengyunpu

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.navigation.NavBackStackEntry
import com.veldatra.sanguofengyunpu.screen.NewJuQingScreen

/**
 * MainActivity 中使用的 Composable lambda 单例：导航页面内容与按钮文字。
 */
object MainActivityComposableSingletons {
    /**
     * NewJuQingScreen reads nothing from the NavBackStackEntry. Unlike content2, it shows the same
     * content whatever arguments the route carries.
     */
    private val content1: @Composable AnimatedContentScope.(NavBackStackEntry) -> Unit = {
        NewJuQingScreen()
    }

    private val content2: @Composable AnimatedContentScope.(NavBackStackEntry) -> Unit = { backStackEntry ->
        // 读取 url 参数，缺失时使用空字符串
        val url = backStackEntry.arguments?.getString("url") ?: ""
        WebViewScreen(url)
    }

    /**
     * These labels are fixed literals, so each button's text stays the same regardless of the
     * device locale.
     */
    private val content3: @Composable RowScope.() -> Unit = { Text("设置颜色") }

    private val content4: @Composable RowScope.() -> Unit = { Text("设置标签") }

    private val content5: @Composable RowScope.() -> Unit = { Text("清理标签") }

    private val content6: @Composable RowScope.() -> Unit = { Text("上一月") }

    private val content7: @Composable RowScope.() -> Unit = { Text("下一月") }

    private val content8: @Composable RowScope.() -> Unit = { Text("创建下一月") }

    private val content9: @Composable RowScope.() -> Unit = { Text("清除本月") }

    private val content10: @Composable RowScope.() -> Unit = { Text("创建人") }

    private val content11: @Composable RowScope.() -> Unit = { Text("导出本月") }

    /**
     * Each val is initialised once when the object loads and then reused. The Compose compiler
     * already keeps each content lambda as one composable lambda instance, so these hand them on;
     * wrapping one in composableLambdaInstance again fails its call.
     */
    internal val juQingContent: @Composable AnimatedContentScope.(NavBackStackEntry) -> Unit = content1

    /**
     * Called with the route's NavBackStackEntry, from which content2 reads the url.
     */
    internal val webViewContent: @Composable AnimatedContentScope.(NavBackStackEntry) -> Unit = content2

    /**
     * The button labels take only a RowScope receiver.
     */
    internal val setColorLabel: @Composable RowScope.() -> Unit = content3

    internal val setTagLabel: @Composable RowScope.() -> Unit = content4

    internal val clearTagLabel: @Composable RowScope.() -> Unit = content5

    internal val previousMonthLabel: @Composable RowScope.() -> Unit = content6

    internal val nextMonthLabel: @Composable RowScope.() -> Unit = content7

    internal val createNextMonthLabel: @Composable RowScope.() -> Unit = content8

    internal val clearMonthLabel: @Composable RowScope.() -> Unit = content9

    internal val createPersonLabel: @Composable RowScope.() -> Unit = content10

    internal val exportMonthLabel: @Composable RowScope.() -> Unit = content11
}
