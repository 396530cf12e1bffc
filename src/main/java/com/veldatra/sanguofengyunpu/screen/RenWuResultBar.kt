/*
 * Shows a header row for filtered results, with the number of matches and a 返回 link. Tapping the
 * link sets both the filter mode and the filter string states back to null, which leaves the
 * filtered view. The row only writes these two states, and any screen that observes them reacts to
 * the change.
 */
package com.veldatra.sanguofengyunpu.screen

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.veldatra.sanguofengyunpu.entity.person.数据类.PersonStoryDB

internal class RenWuResultBar(
    private val shaiXuanList: List<PersonStoryDB>?,
    private val shuaiXuanModeState: MutableState<String?>,
    private val shuaiXuanStringState: MutableState<String?>,
) {
    @Composable
    operator fun invoke(itemScope: LazyItemScope) {
        Row(verticalAlignment = Alignment.CenterVertically) {
            // The count is placed into the label through a safe call, so a null list prints as
            // null in the text.
            Text(
               "筛选出${shaiXuanList?.count()}个结果"
            )
            Text(
                text = "返回",
                modifier = Modifier
                    .padding(start = 4.dp)
                    .clickable {
                        // Both states are reset together, so neither the mode nor the search
                        // string survives after going back.
                        shuaiXuanModeState.value = null
                        shuaiXuanStringState.value = null
                    },
                color = Color(0xFF448AFF),
                fontSize = 16.sp,
                fontWeight = FontWeight.Medium
            )
        }
    }
}
