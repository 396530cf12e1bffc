/*
 * Holds the label text, text color and background color for a button, all mutable.
 */
package com.veldatra.sanguofengyunpu.component

import androidx.compose.ui.graphics.Color

data class ButtonState(
    var text: String,
    var textColor: Color,
    var buttonColor: Color,
)
