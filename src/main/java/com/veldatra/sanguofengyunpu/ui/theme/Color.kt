/*
 * Shared Compose colors: four grays, darker as the suffix rises, and a dialog background.
 */
package com.veldatra.sanguofengyunpu.ui.theme

import androidx.compose.ui.graphics.Color

val black300 = Color(0xFFB0B0B0)
val black500 = Color(0xFF808080)
val black600 = Color(0xFF5C5C5C)
val black700 = Color(0xFF3A3A3A)

/** 对话框背景色 */
val dialogColor = Color(0xFFF7F5EE)
