/*
 * Shows story episodes from the juqing string array resource as a vertical pager, one page per
 * array entry. NewJuQingScreen sizes the pager from the array's length and, for each page, builds
 * a Drama from that entry. DramaRow draws each Drama as a card with its own expanded flag. Tapping
 * the header flips that flag, and the card then shows the content split into paragraphs.
 */
package com.veldatra.sanguofengyunpu.screen

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.pager.VerticalPager
import androidx.compose.foundation.pager.rememberPagerState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.KeyboardArrowDown
import androidx.compose.material.icons.filled.KeyboardArrowUp
import androidx.compose.material3.Icon
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringArrayResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.veldatra.sanguofengyunpu.R
import com.veldatra.sanguofengyunpu.entity.Drama
import com.veldatra.sanguofengyunpu.ui.theme.black300
import com.veldatra.sanguofengyunpu.ui.theme.black700

@Composable
fun NewJuQingScreen() {
    Scaffold {
        // The pager's pageCount lambda reads this count, so an empty array yields zero pages and
        // no DramaRow is ever composed.
        var max = stringArrayResource(R.array.juqing).size
        var page = rememberPagerState(
            initialPage = 0,
            pageCount = { max }
        )

        // 集数滚动
        VerticalPager(state = page) { i ->
            val drama = Drama.fromStringArray(stringArrayResource(R.array.juqing)[i])
            // Page indexes start at 0 but episodes are shown from 1, so page 0 is labelled 第1集.
            DramaRow(i + 1, drama)
        }
    }
}

@Composable
fun DramaRow(episode: Int, drama: Drama) {
    // 展开状态
    var expanded by remember { mutableStateOf(false) }
    // Modifier order matters here: the outer padding spaces cards apart, border and background
    // share the 12dp corner shape, and the inner 8dp padding keeps content off the border.
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .padding(horizontal = 12.dp, vertical = 8.dp)
            .border(2.dp, black300, RoundedCornerShape(12.dp))
            .background(Color(0xffffe0b2), RoundedCornerShape(12.dp))
            .padding(8.dp),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {
        // The three children overlap in one Box: the episode label sits at the start, the title in
        // the centre, and the length and arrow at the end.
        Box(
            modifier = Modifier
                .fillMaxWidth()
                .clickable { expanded = !expanded },
            contentAlignment = Alignment.CenterStart,
        ) {
            Text(text = "第${episode}集", fontSize = 18.sp)
            // The title and the arrow each have their own clickable. A tap on them is handled by
            // that child instead of the Box, so the flag still flips once per tap.
            Text(
                text = drama.title, modifier = Modifier
                    .align(Alignment.Center)
                    .clickable { expanded = !expanded }, fontSize = 24.sp
            )
            Row(
                modifier = Modifier.align(Alignment.CenterEnd),
                verticalAlignment = Alignment.CenterVertically,
                horizontalArrangement = Arrangement.Start,
            ) {
                // The count is the raw string length, line breaks included, so content "ab\ncd"
                // shows (5字).
                Text(
                    text = "(" + drama.content.length + "字)",
                    modifier = Modifier.padding(end = 4.dp),
                    color = black700,
                    fontSize = 10.sp
                )
                // The arrow points up while expanded and down while collapsed; it has no content
                // description.
                Icon(
                    if (expanded) Icons.Default.KeyboardArrowUp else Icons.Default.KeyboardArrowDown,
                    null,
                    modifier = Modifier
                        .size(32.dp)
                        .clickable { expanded = !expanded }
                )
            }
        }
        AnimatedVisibility(visible = expanded) {
            // The split accepts both LF and CRLF endings, so "a\r\n\r\nb" becomes ["a", "", "b"].
            // It is remembered, so recompositions reuse the result while the block stays visible.
            var lines: List<String> = remember {
                Regex("\r?\n").split(drama.content)
            }
            Column(verticalArrangement = Arrangement.spacedBy(8.dp)) {
                for (line in lines) {
                    // Blank lines give empty strings, which are skipped, so the example above
                    // shows two paragraph cards, not three.
                    if (line.isNotEmpty()) {
                        Surface(
                            shape = RoundedCornerShape(20.dp),
                            color = Color(0xfffff5ea),
                            shadowElevation = 4.dp
                        ) {
                            // The four leading spaces indent the first line of each paragraph, and
                            // justified alignment evens out the right edge.
                            Text(
                                "    " + line, modifier = Modifier.padding(8.dp),
                                fontSize = 16.sp,
                                lineHeight = 24.sp,
                                textAlign = TextAlign.Justify,
                            )
                        }
                    }
                }
            }
        }
    }
}
