/*
 * Labels the marker toggle: 关闭地标 while openPlaceMarker is true, 打开地标 otherwise, re-read on each
 * recomposition.
 */
package com.veldatra.sanguofengyunpu

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState

@Composable
internal fun RowScope.ToggleMarkerButtonText(
    openPlaceMarker: MutableState<Boolean>,
) {
    Text(
        text = "${if (openPlaceMarker.value) "关闭" else "打开"}地标"
    )
}
