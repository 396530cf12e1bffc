/*
 * Shows one name from a year ring's name list, passed through personNameCheck, as a right-aligned
 * 16 sp label 72 dp wide.
 */
package com.veldatra.sanguofengyunpu.screen

import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.veldatra.sanguofengyunpu.entity.database.entity.NianLun
import com.veldatra.sanguofengyunpu.personNameCheck

internal data class SanGuoNianLunNameText(private val nianLun: NianLun) {
    @Composable
    operator fun invoke(itemScope: LazyItemScope, index: Int) {
        // The index must be a valid position in nameList, or the lookup throws; itemScope is not
        // read here.
        Text(
            text = nianLun.nameList[index].name.personNameCheck(),
            modifier = Modifier.width(72.dp),
            fontSize = 16.sp,
            textAlign = TextAlign.End
        )
    }
}
