/*
 * Holds one shared RowScope Text label lambda.
 */
package com.veldatra.sanguofengyunpu.screen.dialog

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable

/**
 * A top-level val, so every caller shares one lambda instance.
 */
internal val softInfoCloseLabel: @Composable() (RowScope.() -> Unit) = { Text(text = "关闭") }
