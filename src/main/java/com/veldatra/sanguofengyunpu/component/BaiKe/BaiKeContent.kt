/*
 * Renders a block of prose as a spaced column of sentences, shown either in a fixed card or in a
 * collapsible card whose title row shows and hides the body. Both cards use the same 16dp rounded
 * shape, warm background color and 4dp shadow, and both hand all text layout to BaiKeText.
 */
package com.veldatra.sanguofengyunpu.component.BaiKe

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.KeyboardArrowDown
import androidx.compose.material.icons.filled.KeyboardArrowUp
import androidx.compose.material3.Icon
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

@Composable
fun BaiKeText(string: String,modifier: Modifier = Modifier) {
    Column(
        modifier = modifier,
        verticalArrangement = Arrangement.spacedBy(8.dp),
        horizontalAlignment = Alignment.Start
    ) {
        // Splits at each '。' and newline and drops blank pieces, so repeated separators or a
        // trailing '。' add no empty rows; each remaining piece gets '。' appended again, even one
        // cut at a newline. For example "甲。乙\n丙" gives three rows: "甲。", "乙。" and "丙。".
        string.split('。',  '\n').filter { it.isNotBlank() }.forEach { text ->
            Text(text = "$text。",
                fontSize = 16.sp,
                textAlign = TextAlign.Justify,
                lineHeight = 26.sp
            )
        }
    }
}

@Composable
fun BaiKeWenZiCard(string: String,modifier: Modifier = Modifier){
    Surface(modifier = modifier.fillMaxWidth(),
        shape = RoundedCornerShape(16.dp),
        color = Color(0xFFFFF3E0),
        shadowElevation = 4.dp,
    ) {
        // The padding goes on the text column inside the surface, so the card background also
        // fills the 12dp inset around the text.
        BaiKeText(string, Modifier.padding(12.dp))
    }
}

@Composable
fun BaiKeBiaoTiHeWenZi(title:String,string: String){
    // The flag is held with remember, so the card starts collapsed and goes back to collapsed
    // whenever it leaves composition; it is not kept across configuration changes.
    var show by remember { mutableStateOf(false) }
    Surface(shape = RoundedCornerShape(16.dp)
    ,color = Color(0xFFFFF3E0),
        shadowElevation = 4.dp){
        Column(modifier = Modifier.fillMaxWidth().padding(8.dp)) {
            // Clicking the title row or the arrow flips show; the arrow points up while the body
            // is expanded and down while it is collapsed.
            Row(modifier = Modifier.clickable { show = !show }, horizontalArrangement = Arrangement.Start, verticalAlignment = Alignment.Top) {
                Text(text = title, fontSize = 18.sp)
                Spacer(Modifier.weight(1f))
                Icon(imageVector =  if (show) Icons.Default.KeyboardArrowUp else Icons.Default.KeyboardArrowDown, contentDescription = null,modifier = Modifier.size(26.dp).clickable { show = !show })
            }
            // The body is composed only while show is true; AnimatedVisibility animates it in and
            // out, with 4dp of top padding.
            AnimatedVisibility(visible = show, modifier = Modifier.padding(top = 4.dp)) {
                BaiKeText(string)
            }
        }
    }
}
