/*
 * Shows a story record's text as a clickable label that hands the record to the given callback,
 * and can only be called inside an AnimatedVisibilityScope.
 */
package com.veldatra.sanguofengyunpu.screen

import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import com.veldatra.sanguofengyunpu.entity.person.数据类.StoryDB

class StoryCardContent(private val storyDB: StoryDB, private val contentClick: (StoryDB) -> Unit) {

    @Composable
    fun AnimatedVisibilityScope.Content() {
        val content = storyDB.content
        // Keyed on both the callback and the record, so clickable keeps the same lambda across
        // recompositions until either one changes.
        val onClick = remember(contentClick, storyDB) {
            { contentClick(storyDB) }
        }
        Text(
            modifier = Modifier
                .padding(top = 4.dp)
                .clickable(onClick = onClick),
            text = content,
            fontSize = 14.sp,
        )
    }

}
