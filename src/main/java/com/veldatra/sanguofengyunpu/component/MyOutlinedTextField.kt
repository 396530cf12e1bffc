/*
 * Wraps Material 3's OutlinedTextField with app defaults: a white background in both focus states,
 * a medium-weight label, 18 sp text, full width, one visible line, and a text keyboard with a Next
 * action. The caller owns the text and passes it in through value.
 */
package com.veldatra.sanguofengyunpu.component

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Text
import androidx.compose.material3.TextFieldDefaults
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.unit.sp

/**
 * Nothing is stored here, so typed text appears only if onValueChange feeds the new string back
 * into value.
 */
@Composable
fun MyOutlinedTextField(
    modifier: Modifier = Modifier,
    value: String,
    onValueChange: (String) -> Unit,
    label: String,
    keyboardOptions: KeyboardOptions =  KeyboardOptions(keyboardType = KeyboardType.Text, imeAction = ImeAction.Next),
    maxLines: Int = 1,
    actions: KeyboardActions = KeyboardActions.Default,
    style: TextStyle = TextStyle(fontSize = 18.sp)
) {
    val colors = TextFieldDefaults.colors(
        focusedContainerColor = Color.White,
        unfocusedContainerColor = Color.White,
    )
    // fillMaxWidth is chained after the caller's modifier, so the field always fills its parent's
    // width.
    OutlinedTextField(
        value = value,
        textStyle = style,
        onValueChange = onValueChange,
        modifier = modifier.fillMaxWidth(),
        label = { Text(text = label, fontWeight = FontWeight.Medium)},
        keyboardOptions = keyboardOptions,
        keyboardActions = actions,
        maxLines = maxLines,
        colors = colors
    )
}
