package com.veldatra.sanguofengyunpu.screen

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.horizontalScroll
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.statusBarsPadding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.ArrowBack
import androidx.compose.material3.Checkbox
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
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
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import com.veldatra.sanguofengyunpu.component.BaiKe.Screen.作品.getZhuGeLiangBook
import com.veldatra.sanguofengyunpu.component.三国志.Book
import com.veldatra.sanguofengyunpu.ui.theme.Black700

@Composable
fun BookLookScreen(book: Book? = null,onBack: () -> Unit = {}) {

    // Both toggles start on and use remember, so they reset when the screen is recreated.
    var showYiWen by remember { mutableStateOf(true) }
    var showIndex by remember { mutableStateOf(true) }
    Column(
        Modifier
            .background(Color(0xFFD2D0BA))
            .statusBarsPadding()
            .fillMaxSize()
    ) {
        Row(
            modifier = Modifier
                .background(Color(0xFFF0EFE2))
                .border(1.dp, color = Black700)
                .padding(8.dp)
                .fillMaxWidth(),
            verticalAlignment = Alignment.CenterVertically,
            horizontalArrangement = Arrangement.spacedBy(12.dp)
        ) {
            Icon(
                imageVector = Icons.AutoMirrored.Filled.ArrowBack,
                modifier = Modifier
                    .size(28.dp)
                    .clickable { onBack() },
                contentDescription = null
            )
            if(book!=null) {
                // weight(1f) gives the title the space left over so the checkboxes keep their
                // width, and a long title scrolls sideways instead of wrapping.
                Text(
                    modifier = Modifier
                        .weight(1f)
                        .horizontalScroll(rememberScrollState()),
                    text = book.name,
                    style = MaterialTheme.typography.titleLarge
                )
                BookCheckBox("译文",showYiWen,{
                    showYiWen = it
                })
                BookCheckBox("显示段落",showIndex,{
                    showIndex = it
                })
            }else{
                // With no book the header shows only the error text and the body below stays
                // empty.
                Text("文章暂未收录", color = MaterialTheme.colorScheme.error, style = MaterialTheme.typography.titleLarge)
                Text("请返回", color = MaterialTheme.colorScheme.error, style = MaterialTheme.typography.titleMedium)
            }
        }

        Column(
            Modifier.fillMaxSize().verticalScroll(rememberScrollState()).padding(8.dp),
            verticalArrangement = Arrangement.spacedBy(12.dp)
        ) {
            if(book!=null) {
                // Blank and whitespace-only lines are dropped, so paragraph counts and numbering
                // cover only lines with text.
                val originals = book.original.split("\n").filter { it.trim().isNotEmpty() }
                val translations = book.translation.split("\n").filter { it.trim().isNotEmpty() }
                // Original and translation paragraphs are paired by position
                originals.forEachIndexed { index, s ->
                    val orig = s
                    // A paragraph without a translation line shows an empty one; extra translation
                    // lines are never shown.
                    val trans = translations.getOrElse(index) { "" }
                    // The index is shifted to start at 1, so the third of five paragraphs reads
                    // "第3段，共5段".
                    BookContentCard(orig,trans,showYiWen, showIndex,index + 1,originals.size)
                }
            }
        }
    }
}

@Composable
fun BookCheckBox(
    text: String,
    checked: Boolean,
    onCheckedChange: (Boolean) -> Unit
){
    Row(
        verticalAlignment = Alignment.CenterVertically,
        horizontalArrangement = Arrangement.spacedBy(4.dp)
    ) {
        Text(text = text, style = MaterialTheme.typography.titleMedium)
        Checkbox(
            modifier = Modifier.size(28.dp),
            checked = checked,
            onCheckedChange = onCheckedChange
        )
    }
}
@Composable
fun BookContentCard(original:String,translation:String,showYiWen:Boolean,showIndex:Boolean,index:Int,allIndex:Int){
    Surface(
        shape = RoundedCornerShape(12.dp),
        color = Color(0xFFF0EFE2)
    ) {
        Column(
            Modifier.fillMaxWidth().padding(8.dp),
            verticalArrangement = Arrangement.spacedBy(8.dp)
        ) {
            if(showIndex) {
                Text(text = "第${index}段，共${allIndex}段", color = Black700, style = MaterialTheme.typography.bodyMedium)
            }
            Text(
                text = original,
                style = MaterialTheme.typography.bodyLarge,
                textAlign = TextAlign.Justify
            )
            // Only the translation is hidden by the toggle; the original text is always shown.
            if(showYiWen) {
                Text(text = translation, color = Black700, style = MaterialTheme.typography.bodyMedium)
            }
        }
    }
}

@Preview(showSystemUi = true)
@Composable
fun BookLookScreenPreview(){
    BookLookScreen(getZhuGeLiangBook("经典文章","出师表"))
}
