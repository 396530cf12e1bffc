/*
 * Holds fixed composable lambdas that each render one Chinese text label in a RowScope. They can
 * be passed wherever a RowScope content slot is expected.
 */
package com.veldatra.sanguofengyunpu.screen

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable

/**
 * Because these are vals on a singleton object, each lambda is created once, and every access
 * returns that same instance.
 */
object ComposableSingletonsMakeNianLun {

    internal val createNianLunLabel: @Composable RowScope.() -> Unit = {
        Text("创建年轮")
    }

    internal val deleteNianLunLabel: @Composable RowScope.() -> Unit = {
        Text("删除年轮")
    }

    internal val uploadCloudLabel: @Composable RowScope.() -> Unit = {
        Text("上传云端")
    }

    internal val updateCloudLabel: @Composable RowScope.() -> Unit = {
        Text("更新云端")
    }
}
