package com.veldatra.sanguofengyunpu.screen

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable

/**
 * RowScope receiver lets these be passed straight as a Button's content slot.
 */
private val previousPage: @Composable RowScope.() -> Unit = { Text("上一页") }

private val nextPage: @Composable RowScope.() -> Unit = { Text("下一页") }

private val download: @Composable RowScope.() -> Unit = { Text("下载") }

private val delete: @Composable RowScope.() -> Unit = { Text("删除") }
