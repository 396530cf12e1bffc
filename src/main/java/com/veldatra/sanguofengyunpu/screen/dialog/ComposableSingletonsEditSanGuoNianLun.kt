/*
 * Holds two shared Text label lambdas, one per action button.
 */
package com.veldatra.sanguofengyunpu.screen.dialog

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable

/**
 * Its RowScope receiver matches the content slot type of Material3 buttons.
 */
internal val cancelLabel: @Composable() (RowScope.() -> Unit) = { Text("取消") }

internal val saveLabel: @Composable() (RowScope.() -> Unit) = { Text("保存") }
