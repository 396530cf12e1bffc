package com.veldatra.sanguofengyunpu.screen

import android.content.Context
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.ElevatedButton
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.veldatra.sanguofengyunpu.NewViewModel
import com.veldatra.sanguofengyunpu.entity.database.entity.OtherNianLun
import com.veldatra.sanguofengyunpu.showToast
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/**
 * RowScope receiver lets these be passed straight as a Button's content slot.
 */
private val previousPage: @Composable RowScope.() -> Unit = { Text("上一页") }

private val nextPage: @Composable RowScope.() -> Unit = { Text("下一页") }

private val download: @Composable RowScope.() -> Unit = { Text("下载") }

private val delete: @Composable RowScope.() -> Unit = { Text("删除") }

@Composable
fun YunDuanNianLun(newViewModel: NewViewModel) {
    val context = LocalContext.current
    val coroutineScope = rememberCoroutineScope()
    // Pages count from 1.
    val currentPage = remember { mutableIntStateOf(1) }
    val pageMax = remember { mutableIntStateOf(20) }
    // Null means no list has been loaded yet; the items column then shows nothing.
    val list = remember { mutableStateOf<List<OtherNianLun>?>(null) }
    // Keyed on the page, so this reruns whenever currentPage changes. The load runs in the
    // screen's scope rather than the effect's, so a page change does not cancel a load already
    // under way; such a load ends only when this screen leaves composition.
    LaunchedEffect(Unit, currentPage.intValue) {
        coroutineScope.launch(Dispatchers.IO) {
            YunDuanNianLunLoadPage(
                newViewModel,
                currentPage,
                pageMax,
                list,
            )()
        }
    }
    Scaffold(

    ) { innerPadding ->
        Column(
            modifier = Modifier
                .fillMaxSize()
                .padding(innerPadding)
                .padding(12.dp),
        ) {
            Surface(
                modifier = Modifier
                    .fillMaxWidth()
                    .height(108.dp),
                shape = RoundedCornerShape(12.dp),
                color = Color(0xFFEDE7F6),
                shadowElevation = 4.dp,
            ) {
                // Receives the same state holders as the items, so a write to currentPage from
                // either one reloads the list through the effect above.
                YunDuanNianLunPageContent(
                    newViewModel,
                    currentPage,
                    list,
                    pageMax,
                )
            }
            Column(
                modifier = Modifier
                    .padding(top = 16.dp)
                    .verticalScroll(rememberScrollState()),
                verticalArrangement = Arrangement.spacedBy(116.dp),
            ) {
                list.value?.forEach {
                    Surface(
                        modifier = Modifier.fillMaxWidth(),
                        shape = RoundedCornerShape(12.dp),
                        color = Color(0xFFC5CAE9)
                    ) {
                        YunDuanNianLunItem(
                            it,
                            coroutineScope,
                            newViewModel,
                            context,
                            currentPage,
                            pageMax,
                            list,
                        )
                    }
                }
            }
        }
    }
}

/** 一条云端年轮：名称、描述、年份与人数，下载（消耗一次下载次数）与删除 */
@Composable
fun YunDuanNianLunItem(
    otherNianLun: OtherNianLun,
    coroutineScope: CoroutineScope,
    newViewModel: NewViewModel,
    context: Context,
    currentPage: MutableIntState,
    pageMax: MutableIntState,
    list: MutableState<List<OtherNianLun>?>,
) {
    val db = otherNianLun.otherNianLunDB
    Column(modifier = Modifier.padding(12.dp)) {
        Text(db.name, fontSize = 18.sp)
        Text(db.content, color = Color.DarkGray, fontSize = 14.sp)
        Row(verticalAlignment = Alignment.CenterVertically) {
            Text("(${db.startYear}~${db.endYear}) ${otherNianLun.personList.size} 个人物", fontSize = 14.sp)
            Spacer(Modifier.weight(1f))
            ElevatedButton(onClick = {
                if (newViewModel.xiaZaiYunDuanCiShu <= 0) {
                    showToast(context, "下载次数不足")
                } else {
                    coroutineScope.launch(Dispatchers.IO) { saveOtherNianLun(otherNianLun, newViewModel, context) }
                }
            }, content = download)
            ElevatedButton(onClick = {
                coroutineScope.launch(Dispatchers.IO) {
                    deleteOtherNianLun(newViewModel, otherNianLun, currentPage, pageMax, list, context)
                }
            }, modifier = Modifier.padding(start = 8.dp), content = delete)
        }
    }
}
