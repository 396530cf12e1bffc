/*
 * Shows the remaining download count and a pager for cloud records. It reads and writes the same
 * currentPage, pageMax and list states that YunDuanNianLunLoadPage takes. The buttons only change
 * currentPage and nothing here reloads list, so the buttons' enabled state reflects the list as it
 * was last loaded. Compose recomposes this content whenever any of the three states changes.
 */
package com.veldatra.sanguofengyunpu.screen

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Add
import androidx.compose.material3.ElevatedButton
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.veldatra.sanguofengyunpu.NewViewModel
import com.veldatra.sanguofengyunpu.entity.database.entity.OtherNianLun

/****************************************
 * 云端年轮 下载次数与翻页栏
 *****************************************/
@Composable
fun YunDuanNianLunPageContent(
    newViewModel: NewViewModel,
    currentPage: MutableIntState,
    list: MutableState<List<OtherNianLun>?>,
    pageMax: MutableIntState
) {
    Column(modifier = Modifier.padding(8.dp)) {
        Row(verticalAlignment = Alignment.CenterVertically) {
            // Weight 1f gives this text all the leftover row width, which pushes the icon and the
            // note to the right edge.
            Text(
                "可下载次数：${newViewModel.xiaZaiYunDuanCiShu}次",
                modifier = Modifier.weight(1f),
                fontSize = 20.sp
            )
            Icon(
                Icons.Default.Add,
                contentDescription = null,
                modifier = Modifier
                    .padding(end = 8.dp)
                    .size(24.dp)
                    .background(Color.LightGray, RoundedCornerShape(8.dp))
                    .clickable { }
            )
            Text("(支持下APP)", color = Color.Gray, fontSize = 12.sp)
        }
        // Inside a Column, this weighted spacer takes the spare height, which pushes the pager row
        // to the bottom when the column's height is bounded.
        Spacer(Modifier.weight(1f))
        Row(verticalAlignment = Alignment.CenterVertically) {
            Text(
                "第${currentPage.intValue}页",
                modifier = Modifier.padding(end = 8.dp),
                fontSize = 18.sp
            )
            Text("${list.value?.size}条数据")
            Spacer(Modifier.weight(1f))
            ElevatedButton(
                onClick = {
                    if (currentPage.intValue > 1) {
                        // The guard keeps the page at 1 or above, so the loader's offset of (page
                        // − 1) × pageMax never goes negative. For example, going back from page 2
                        // with pageMax 20 returns to offset 0.
                        currentPage.intValue = currentPage.intValue - 1
                    }
                },
                enabled = currentPage.intValue > 1
            ) {
                Text("上一页")
            }
            Spacer(Modifier.width(12.dp))
            ElevatedButton(
                onClick = {
                    currentPage.intValue = currentPage.intValue + 1
                },
                // 本页数据已满时才允许翻到下一页
                enabled = if (list.value != null) {
                    // A full page suggests more rows may follow. With pageMax 20, a page of 20
                    // rows enables the button and a page of 13 rows does not, while a null list
                    // disables it.
                    list.value?.size!! >= pageMax.intValue
                } else {
                    false
                }
            ) {
                Text("下一页")
            }
        }
    }
}
