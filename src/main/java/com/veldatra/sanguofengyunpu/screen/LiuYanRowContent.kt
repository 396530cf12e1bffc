/*
 * Builds a row with a clickable text that opens the message dialog and a menu button carrying a
 * count badge, followed by a hint text. Both the dialog flag and the badge count live in the
 * shared view model, so this composable only reads and writes that state.
 */
package com.veldatra.sanguofengyunpu.screen

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.material3.BadgedBox
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.sp
import com.veldatra.sanguofengyunpu.NewViewModel
import com.veldatra.sanguofengyunpu.ui.theme.black600

class LiuYanRowContent(private val newViewModel: NewViewModel) {
    @Composable
    fun Content() {
        Row(
            modifier = Modifier
                .fillMaxWidth(),
            verticalAlignment = Alignment.CenterVertically,
            horizontalArrangement = Arrangement.SpaceEvenly
        ) {

            Text(
                text = "给我们留言",
                modifier = Modifier
                    .clickable {
                        // This only sets the view model flag; the dialog itself is not drawn here.
                        newViewModel.showLiuYanDialog = true
                    },
                color = Color(0xFF7986CB),
                fontSize = 16.sp,
                fontWeight = FontWeight.Medium,
            )
            // The badge lambda draws nothing when the count is zero, leaving the button plain.
            BadgedBox(
                badge = {
                    // Content() is a BoxScope extension declared inside the class
                    with(LiuYanBadgeContent(newViewModel)) { Content() }
                }
            ) {
                with(LiuYanRecordButton(newViewModel)) { Content() }
            }
        }
        // This Text is emitted outside the Row, so where it sits depends on the caller's layout.
        Text(
            text = "期待你的留言\n打开app等待2秒，有回复则提示红点",
            color = black600,
            fontSize = 14.sp
        )
    }
}
