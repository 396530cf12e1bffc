/*
 * Shows a name as plain text inside a Row, such as a button's content.
 */
package com.veldatra.sanguofengyunpu

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable

@Composable
internal fun RowScope.NameButtonText(
    name: String,
) {
    Text(
        text = name
    )
}
