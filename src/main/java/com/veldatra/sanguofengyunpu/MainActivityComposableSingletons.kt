package com.veldatra.sanguofengyunpu

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.internal.composableLambdaInstance
import androidx.navigation.NavBackStackEntry
import com.veldatra.sanguofengyunpu.screen.NewJuQingScreen

/**
 * MainActivity 中使用的 Composable lambda 单例：导航页面内容与按钮文字。
 */
@Suppress("UNCHECKED_CAST")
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
     * Each val is initialised once when the object loads and then reused. The unchecked cast gives
     * Function4 because a composable extension lambda is called with its receiver, the
     * NavBackStackEntry, a Composer and an Int of changed flags.
     */
    internal val lambda_1: Function4<AnimatedContentScope, NavBackStackEntry, Composer, Int, Unit> =
        composableLambdaInstance(
            1372629255,
            false,
            content1
        ) as Function4<AnimatedContentScope, NavBackStackEntry, Composer, Int, Unit>

    /**
     * Passing false as the second argument creates the lambda instance untracked. The key and the
     * cast type must stay paired with content2's declared type.
     */
    internal val lambda_2: Function4<AnimatedContentScope, NavBackStackEntry, Composer, Int, Unit> =
        composableLambdaInstance(
            1472618044,
            false,
            content2
        ) as Function4<AnimatedContentScope, NavBackStackEntry, Composer, Int, Unit>

    /**
     * The button labels take only a RowScope receiver. With the Composer and the changed-flags Int
     * added, that makes Function3 rather than Function4.
     */
    internal val lambda_3: Function3<RowScope, Composer, Int, Unit> =
        composableLambdaInstance(
            632092101,
            false,
            content3
        ) as Function3<RowScope, Composer, Int, Unit>

    internal val lambda_4: Function3<RowScope, Composer, Int, Unit> =
        composableLambdaInstance(
            797900092,
            false,
            content4
        ) as Function3<RowScope, Composer, Int, Unit>

    internal val lambda_5: Function3<RowScope, Composer, Int, Unit> =
        composableLambdaInstance(
            644127037,
            false,
            content5
        ) as Function3<RowScope, Composer, Int, Unit>

    internal val lambda_6: Function3<RowScope, Composer, Int, Unit> =
        composableLambdaInstance(
            -2079759821,
            false,
            content6
        ) as Function3<RowScope, Composer, Int, Unit>

    internal val lambda_7: Function3<RowScope, Composer, Int, Unit> =
        composableLambdaInstance(
            468189684,
            false,
            content7
        ) as Function3<RowScope, Composer, Int, Unit>

    internal val lambda_8: Function3<RowScope, Composer, Int, Unit> =
        composableLambdaInstance(
            -1278828107,
            false,
            content8
        ) as Function3<RowScope, Composer, Int, Unit>

    internal val lambda_9: Function3<RowScope, Composer, Int, Unit> =
        composableLambdaInstance(
            1269121398,
            false,
            content9
        ) as Function3<RowScope, Composer, Int, Unit>

    internal val lambda_10: Function3<RowScope, Composer, Int, Unit> =
        composableLambdaInstance(
            -477896393,
            false,
            content10
        ) as Function3<RowScope, Composer, Int, Unit>

    internal val lambda_11: Function3<RowScope, Composer, Int, Unit> =
        composableLambdaInstance(
            2070053112,
            false,
            content11
        ) as Function3<RowScope, Composer, Int, Unit>
}
