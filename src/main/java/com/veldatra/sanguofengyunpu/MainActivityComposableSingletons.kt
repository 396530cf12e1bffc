package com.veldatra.sanguofengyunpu

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.internal.ComposableLambda
import androidx.compose.runtime.internal.composableLambdaInstance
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
    internal val content1: @Composable AnimatedContentScope.(NavBackStackEntry) -> Unit = {
        NewJuQingScreen()
    }

    internal val content2: @Composable AnimatedContentScope.(NavBackStackEntry) -> Unit = { backStackEntry ->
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
     * Each val is initialised once when the object loads. The routes call content1 and content2
     * themselves: a ComposableLambda made here around a composable lambda fails when invoked, since
     * Kotlin's arity check on the inner lambda sees the first FunctionN it implements.
     */
    internal val lambda_1: ComposableLambda =
        composableLambdaInstance(
            1372629255,
            false,
            content1
        )

    /**
     * Passing false as the second argument creates the lambda instance untracked.
     */
    internal val lambda_2: ComposableLambda =
        composableLambdaInstance(
            1472618044,
            false,
            content2
        )

    /**
     * The button labels take only a RowScope receiver, called with the Composer and the
     * changed-flags Int.
     */
    internal val lambda_3: ComposableLambda =
        composableLambdaInstance(
            632092101,
            false,
            content3
        )

    internal val lambda_4: ComposableLambda =
        composableLambdaInstance(
            797900092,
            false,
            content4
        )

    internal val lambda_5: ComposableLambda =
        composableLambdaInstance(
            644127037,
            false,
            content5
        )

    internal val lambda_6: ComposableLambda =
        composableLambdaInstance(
            -2079759821,
            false,
            content6
        )

    internal val lambda_7: ComposableLambda =
        composableLambdaInstance(
            468189684,
            false,
            content7
        )

    internal val lambda_8: ComposableLambda =
        composableLambdaInstance(
            -1278828107,
            false,
            content8
        )

    internal val lambda_9: ComposableLambda =
        composableLambdaInstance(
            1269121398,
            false,
            content9
        )

    internal val lambda_10: ComposableLambda =
        composableLambdaInstance(
            -477896393,
            false,
            content10
        )

    internal val lambda_11: ComposableLambda =
        composableLambdaInstance(
            2070053112,
            false,
            content11
        )
}
