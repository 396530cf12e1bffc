/*
 * Holds a second set of fixed RowScope label lambdas, each showing one Chinese text. Like the
 * other singleton, every property is initialised once on the object and returns the same lambda to
 * each caller, so these labels never capture outside state.
 */
package com.veldatra.sanguofengyunpu.screen

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable

object ComposableSingletonsNianLunPlay {

    internal val editTimeLabel: @Composable RowScope.() -> Unit = {
        Text("修改时间")
    }

    internal val addPersonLabel: @Composable RowScope.() -> Unit = {
        Text("添加人物")
    }

    internal val editPersonLabel: @Composable RowScope.() -> Unit = {
        Text("编辑人物")
    }

    internal val deletePersonLabel: @Composable RowScope.() -> Unit = {
        Text("删除人物")
    }

    /**
     * This label and the two below it share the same leading text and differ only in the qualifier
     * inside the parentheses.
     */
    internal val aliveColorLabel: @Composable RowScope.() -> Unit = {
        Text("颜色(未去世)")
    }

    internal val ageCardColorLabel: @Composable RowScope.() -> Unit = {
        Text("颜色(年龄卡)")
    }

    internal val notBornColorLabel: @Composable RowScope.() -> Unit = {
        Text("颜色(未出生)")
    }
}
