/*
 * Renders one lazy-list row as a full-width white card with a gray 1dp border and 8dp rounded
 * corners. It looks the entry up by index and hands the card body to LiuYanCardBody.
 */
package com.veldatra.sanguofengyunpu.screen

import android.content.Context

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp

import com.veldatra.sanguofengyunpu.NewViewModel
import com.veldatra.sanguofengyunpu.entity.database.entity.LiuYan

import kotlinx.coroutines.CoroutineScope

internal class LiuYanItemContent(
    private val items: List<LiuYan>,
    private val scope: CoroutineScope,
    private val newViewModel: NewViewModel,
    private val context: Context,
) {
    @Composable
    fun invoke(
        itemScope: LazyItemScope,
        index: Int,
    ) {
        // The index must lie within items, or the lookup throws IndexOutOfBoundsException.
        val item = items[index]
        // An entry counts as answered whenever its answer is non-null, and this flag goes on to
        // the card body.
        val hasAnswer = item.answer != null
        Card(
            modifier = Modifier
                .fillMaxWidth(),
            border = BorderStroke(1.dp, Color.Gray),
            colors = CardDefaults.cardColors(containerColor = Color.White), shape = RoundedCornerShape(
                8.dp
            ), content = LiuYanCardBody(hasAnswer, item, scope, newViewModel, context)
        )
    }
}
