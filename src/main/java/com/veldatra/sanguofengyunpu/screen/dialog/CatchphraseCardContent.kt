/*
 * Renders one ancient-text entry as a padded column of three texts whose size and shade shrink
 * from original to translation to comment.
 */
package com.veldatra.sanguofengyunpu.screen.dialog

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.veldatra.sanguofengyunpu.entity.AncientTextInfo

/**
 * One line's card body: the original text, its modern rendering, then the note.
 */
@Composable
fun CatchphraseCardContent(info: AncientTextInfo) {
    // spacedBy(4.dp) puts the gap only between the three texts, not above or below them.
    Column(
        modifier = Modifier.padding(8.dp),
        verticalArrangement = Arrangement.spacedBy(4.dp)
    ) {
        Text(info.original, fontSize = 17.sp)
        Text(info.translation, color = Color.DarkGray, fontSize = 14.sp)
        Text(info.comment, color = Color.Gray, fontSize = 12.sp)
    }
}
