/*
 * Renders the message history screen and a few small helpers around it. LiuYanScreen collects the
 * view model's allLiuYan flow and shows a heading, an empty hint, and a lazy list. That list takes
 * its key, content type and item body from LiuYanItemKey, LiuYanItemContentType and
 * LiuYanItemContent. LiuYanCardBody builds one card as a ColumnScope lambda; it switches its
 * button label and body on hasAnswer and gets the click handler from LiuYanCoroutineSave with the
 * remembered scope and context. The badge composable reads a count from the view model, and the
 * toast helpers show fixed texts.
 */
package com.veldatra.sanguofengyunpu.screen

import android.content.Context
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.veldatra.sanguofengyunpu.NewViewModel
import com.veldatra.sanguofengyunpu.entity.database.entity.LiuYan
import com.veldatra.sanguofengyunpu.formatTime
import com.veldatra.sanguofengyunpu.showToast
import com.veldatra.sanguofengyunpu.ui.theme.black600
import kotlinx.coroutines.CoroutineScope

/** 留言记录：本机保存的留言和同步到的回复 */
@Composable
fun LiuYanScreen(newViewModel: NewViewModel) {
    // collectAsState with no initial value needs a StateFlow, so allLiuYan's current value is read
    // at once and each new list recomposes the screen.
    val list by newViewModel.allLiuYan.collectAsState()
    // The scope lives as long as this composable and is handed to every item, so work launched
    // from a card's button is cancelled when the screen leaves composition.
    val scope = rememberCoroutineScope()
    val context = LocalContext.current
    Scaffold { innerPadding ->
        Column(
            modifier = Modifier
                .padding(innerPadding)
                .fillMaxSize()
                .background(Color(0xFFFFF3E0))
                .padding(16.dp),
            verticalArrangement = Arrangement.spacedBy(12.dp)
        ) {
            Text(text = "留言记录", fontSize = 24.sp, fontWeight = FontWeight.Bold)
            // The hint is shown in addition to the LazyColumn, not instead of it; the list is
            // still composed, with zero items, when the list is empty.
            if (list.isEmpty()) {
                Text(text = "还没有留言", color = black600)
            }
            val items = list
            LazyColumn(verticalArrangement = Arrangement.spacedBy(8.dp)) {
                // Items are addressed by index into the snapshot taken above; the content type is
                // built from LiuYanNullContentType, which yields null for any item.
                items(
                    count = items.size,
                    key = LiuYanItemKey({ it.id }, items),
                    contentType = LiuYanItemContentType(LiuYanNullContentType, items),
                ) { index ->
                    LiuYanItemContent(items, scope, newViewModel, context).invoke(this, index)
                }
            }
        }
    }
}

/** One message card: time, text, the answer if any, and its button (删除 when answered, else 查看回复). */
internal fun LiuYanCardBody(
    hasAnswer: Boolean,
    liuYan: LiuYan,
    scope: CoroutineScope,
    newViewModel: NewViewModel,
    context: Context,
): @Composable ColumnScope.() -> Unit = {
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .padding(12.dp),
        verticalArrangement = Arrangement.spacedBy(4.dp)
    ) {
        Row(verticalAlignment = Alignment.CenterVertically) {
            Text(text = formatTime(liuYan.createTime), color = black600, fontSize = 14.sp)
            Spacer(modifier = Modifier.weight(1f))
            // One button serves both labels below; its handler is built from hasAnswer and this
            // item, so it receives the same flag that picks the label.
            TextButton(onClick = LiuYanCoroutineSave(scope, hasAnswer, newViewModel, liuYan, context)) {
                Text(if (hasAnswer) "删除" else "查看回复")
            }
        }
        Text(text = liuYan.content, fontSize = 16.sp)
        // hasAnswer comes from the caller rather than from liuYan.answer, and the answer-time line
        // is skipped whenever answerTime is null.
        if (hasAnswer) {
            Text(text = "回复：${liuYan.answer}", color = Color(0xFF8B4513), fontSize = 16.sp)
            liuYan.answerTime?.let { Text(text = formatTime(it), color = black600, fontSize = 14.sp) }
        } else {
            Text(text = "等待回复", color = black600, fontSize = 14.sp)
        }
    }
}

/** 留言记录按钮上的红点数字 */
@Composable
fun LiuYanBadgeNumber(newViewModel: NewViewModel) {
    // Shows the count as plain text, whatever its value, zero included.
    Text(text = "${newViewModel.liuYanBadgeCount}")
}

/**
 * Shows a fixed toast through showToast; the caller decides when this applies.
 */
fun showLiuYanDeleted(context: Context) {
    showToast(context, "留言已删除")
}

fun showLiuYanNotAnswered(context: Context) {
    showToast(context, "留言暂未回复")
}
