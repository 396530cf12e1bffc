/*
 * Shows one character's catchphrases in a modal dialog: a header row with the name, the entry
 * count and a close icon, then one bordered card per entry, ordered by AncientTextInfoComparator
 * and drawn by CatchphraseCardContent. Dismissing the dialog and tapping the close icon both call
 * the same onDismiss, so the caller controls visibility and the dialog stays up until the caller
 * stops composing it.
 */
package com.veldatra.sanguofengyunpu.screen.dialog

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.IntrinsicSize
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Close
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.compose.ui.window.Dialog

import com.veldatra.sanguofengyunpu.entity.Catchphrase
import com.veldatra.sanguofengyunpu.entity.testCatchphrase

/**
 * 显示经典台词对话框
 *
 * @param catchphrase 包含经典台词信息的数据对象，包括角色名称和台词列表
 * @param onDismiss 用户关闭对话框时调用的回调函数
 */
@Composable
fun CatchphraseDialog(
    catchphrase: Catchphrase,
    onDismiss: () -> Unit = {},
) {
    Dialog(onDismiss) {
        // Background comes before padding, so the white rounded shape also covers the 20dp
        // padding; height follows padding, so the content area is 384dp and the whole panel about
        // 424dp tall. Longer lists scroll, and the header scrolls with the cards.
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .background(Color.White, RoundedCornerShape(32.dp))
                .padding(20.dp)
                .height(384.dp)
                .verticalScroll(rememberScrollState())
        ) {
            Row(
                modifier = Modifier.padding(bottom = 12.dp),
                verticalAlignment = Alignment.CenterVertically,
            ) {
                Text(
                    text = "${catchphrase.name}经典台词",
                    modifier = Modifier.padding(end = 8.dp),
                    fontSize = 22.sp
                )
                // Counts every entry in the list, duplicates included; an empty list shows 0 and
                // no cards below.
                Text(
                    text = "共${catchphrase.list.size}句",
                    fontSize = 14.sp
                )
                // The weighted spacer takes the leftover row width, which pushes the close icon to
                // the right edge.
                Spacer(Modifier.weight(1f))
                Icon(
                    imageVector = Icons.Default.Close,
                    contentDescription = null,
                    modifier = Modifier
                        .size(32.dp)
                        .clickable { onDismiss() }
                )
            }
            Column(
                modifier = Modifier.padding(bottom = 12.dp),
                verticalArrangement = Arrangement.spacedBy(12.dp)
            ) {
                // sortedWith builds a sorted copy and leaves catchphrase.list in its own order;
                // the sort is stable, so entries the comparator ranks equal keep their input
                // order.
                val sortedList = catchphrase.list
                    .sortedWith(AncientTextInfoComparator())
                sortedList.forEach { info ->
                    Card(
                        modifier = Modifier.width(IntrinsicSize.Max),
                        shape = RoundedCornerShape(8.dp),
                        border = BorderStroke(1.dp, Color.LightGray),
                        elevation = CardDefaults.cardElevation(defaultElevation = 3.dp)
                    ) {
                        CatchphraseCardContent(info)
                    }
                }
            }
        }
    }
}

@Composable
@Preview
fun CatchphraseDialogPreview() {
    // Uses the sample testCatchphrase data and the default no-op onDismiss.
    CatchphraseDialog(testCatchphrase)
}
