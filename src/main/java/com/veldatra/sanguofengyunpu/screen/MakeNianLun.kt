/*
 * Renders the list screen for OtherNianLun entries: MakeNianLun collects the view model's
 * allOtherNianLun flow and draws one MyMakeNianLun card per entry, or NoNianLun when the list is
 * empty, above a horizontally scrollable button bar. A local isMode string ties the bar to the
 * cards. The bar toggles it among "删除", "上传" and "更新". While it is set, each card shows the
 * matching icon, and tapping that icon runs a remembered handler that checks the entry, launches
 * the matching call on Dispatchers.IO and clears the mode. Tapping a card elsewhere stores the
 * entry in newViewModel.showMyNianLun and navigates to the "我的年轮" route, while "快制年轮" raises the
 * flag that shows CreateNianLunDialog.
 */
package com.veldatra.sanguofengyunpu.screen

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.horizontalScroll
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.Send
import androidx.compose.material.icons.filled.Delete
import androidx.compose.material.icons.filled.Refresh
import androidx.compose.material3.ElevatedButton
import androidx.compose.material3.Icon
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.veldatra.sanguofengyunpu.NewViewModel
import com.veldatra.sanguofengyunpu.entity.database.entity.OtherNianLun
import com.veldatra.sanguofengyunpu.screen.dialog.CreateNianLunDialog
import com.veldatra.sanguofengyunpu.ui.theme.black600
import com.veldatra.sanguofengyunpu.showToast
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/**
 * Centered placeholder for an empty list; the caller passes a weight modifier so it fills the
 * space above the button bar.
 */
@Composable
fun NoNianLun(modifier: Modifier = Modifier) {
    Box(modifier = modifier.fillMaxWidth(), contentAlignment = Alignment.Center) {
        Text("当前还没有年轮，快制作一个吧")
    }
}

/**
 * Card for one entry. An empty isMode means browse view, which shows the year range and person
 * count; any other value hides both and adds a 32dp icon at the top end, and a tap on that icon
 * calls onModeClick.
 */
@Composable
fun MyMakeNianLun(newViewModel: NewViewModel, otherNianLun: OtherNianLun, isMode: String, onModeClick: () -> Unit) {
    Surface(
        modifier = Modifier
            .fillMaxWidth()
            .padding(horizontal = 16.dp)
            .clickable {
                // The entry is handed to the "我的年轮" route through this shared view model field,
                // not through a navigation argument.
                newViewModel.showMyNianLun = otherNianLun
                newViewModel.navController.navigate("我的年轮")
            },
        shape = RoundedCornerShape(12.dp),
        tonalElevation = 2.dp,
        shadowElevation = 4.dp,
        border = BorderStroke(1.dp, Color.Gray)
    ) {
        Box(modifier = Modifier.fillMaxWidth().padding(8.dp), contentAlignment = Alignment.TopStart) {
            Column() {
                Row(verticalAlignment = Alignment.CenterVertically) {
                    Text(
                        text = "年轮名称：${otherNianLun.otherNianLunDB.name}",
                        fontSize = 16.sp,
                        overflow = TextOverflow.Ellipsis,
                        maxLines = 1
                    )
                    // The weighted spacer pushes the year range to the right edge; in any mode the
                    // range is dropped to leave room for the action icon.
                    if (isMode == "") {
                        Spacer(modifier = Modifier.weight(1f))
                        Text(text = "(${otherNianLun.otherNianLunDB.startYear}~${otherNianLun.otherNianLunDB.endYear})", fontSize = 14.sp)
                    }
                }

                Row(verticalAlignment = Alignment.CenterVertically) {
                    Text(
                        text = otherNianLun.otherNianLunDB.content,
                        color = black600,
                        fontSize = 14.sp,
                        maxLines = 1
                    )
                    if (isMode == "") {
                        Spacer(modifier = Modifier.weight(1f))
                        // An empty personList reads as "无人物" rather than "0 个人物".
                        Text(text = if (otherNianLun.personList.isEmpty()) "无人物" else "${otherNianLun.personList.size} 个人物")
                    }
                }
            }

            if (isMode != "") {
                // Any value other than the three known modes falls back to the Refresh icon, the
                // same one "更新" uses.
                val image = when (isMode) {
                    "上传" -> {
                        Icons.AutoMirrored.Filled.Send
                    }

                    "删除" -> {
                        Icons.Filled.Delete
                    }

                    "更新" -> {
                        Icons.Filled.Refresh
                    }

                    else -> {
                        Icons.Filled.Refresh
                    }
                }
                // The icon is aligned over the text at the Box's top end; its own clickable
                // consumes the tap, so tapping the icon does not also fire the card's navigation.
                Icon(
                    imageVector = image,
                    contentDescription = null,
                    modifier = Modifier
                        .size(32.dp)
                        .align(Alignment.TopEnd)
                        .clickable {
                            onModeClick()
                        },
                    tint = Color.DarkGray
                )
            }

        }

    }
}

@Composable
fun MakeNianLun(newViewModel: NewViewModel) {
    val list by newViewModel.allOtherNianLun.collectAsState()
    val coroutineScope = rememberCoroutineScope()
    val context = LocalContext.current
    // Action mode shared by the bar and every card; "" means no action is selected.
    var isMode by remember {
        mutableStateOf("")
    }
    // The dialog is composed only while this view model flag is true; on this screen the flag is
    // only ever set, by the "快制年轮" button.
    if (newViewModel.showCreateNianLunDialog) {
        CreateNianLunDialog(newViewModel)
    }
    Scaffold { innerPadding ->
        Column(
            modifier = Modifier
                .fillMaxSize()
                .padding(innerPadding)
        ) {
            // Both branches take weight(1f), so the button bar keeps its own height and stays at
            // the bottom of the Column.
            if (list.isEmpty()) {
                NoNianLun(Modifier.weight(1f))
            } else {
                Column(
                    modifier = Modifier
                        .weight(1f)
                        .verticalScroll(rememberScrollState()),
                    verticalArrangement = Arrangement.spacedBy(12.dp)
                ) {
                    // The handler is remembered per entry, keyed on scope, view model, entry and
                    // context. It reads isMode through the state delegate when tapped, so it sees
                    // the current mode even though isMode is not a key.
                    list.forEach { otherNianLun ->
                        val modedClick = remember(coroutineScope, newViewModel, otherNianLun, context) {
                            onClick@{
                                // Example: in "上传" mode, an entry with two persons and fromCloud
                                // false launches uploadNianLun and falls through to the reset
                                // below. An entry with no persons shows a toast and returns early
                                // instead.
                                when (isMode) {
                                    "上传" -> {
                                        // 上传年轮
                                        if (otherNianLun.personList.isEmpty()) {
                                            showToast(context, "此年轮没有人物")
                                            // the mode stays selected when nothing can be done
                                            return@onClick
                                        } else if (otherNianLun.otherNianLunDB.fromCloud) {
                                            showToast(context, "此年轮来自云端，无法上传")
                                            return@onClick
                                        } else {
                                            // launch returns at once, so the mode is cleared below
                                            // before the upload has finished.
                                            coroutineScope.launch(Dispatchers.IO) {
                                                uploadNianLun(newViewModel, otherNianLun, context)
                                            }
                                        }
                                    }

                                    "删除" -> {
                                        // 删除年轮
                                        coroutineScope.launch(Dispatchers.IO) {
                                            // Deleting has no precondition; every entry goes
                                            // straight to removeNianLun.
                                            removeNianLun(newViewModel, otherNianLun, context)
                                        }
                                    }

                                    "更新" -> {
                                        // 更新年轮
                                        if (otherNianLun.personList.isEmpty()) {
                                            // Updating skips the fromCloud check that uploading
                                            // makes, so an entry from the cloud can be updated as
                                            // long as it has persons.
                                            showToast(context, "此年轮没有人物")
                                            return@onClick
                                        } else {
                                            coroutineScope.launch(Dispatchers.IO) {
                                                saveNianLun(newViewModel, otherNianLun, context)
                                            }
                                        }
                                    }
                                }
                                // Reached after a job is launched in any of the three modes,
                                // returning every card to browse view.
                                isMode = ""
                            }
                        }
                        MyMakeNianLun(newViewModel, otherNianLun, isMode, modedClick)
                    }
                }
            }
            val lightAmberColor = Color(0xFFFFECB3)
            // horizontalScroll keeps all four buttons reachable when they are wider than the
            // screen.
            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .background(lightAmberColor)
                    .padding(8.dp)
                    .horizontalScroll(rememberScrollState()),
                horizontalArrangement = Arrangement.spacedBy(12.dp),
                verticalAlignment = Alignment.Top
            ) {
                ElevatedButton(
                    onClick = {
                        newViewModel.showCreateNianLunDialog = true
                    },
                ) {
                    Text(text = "快制年轮")
                }
                // Each mode button toggles. Pressing it again clears the mode, and pressing
                // another switches straight to that one; for example, "删除" followed by "上传" leaves
                // the mode at "上传".
                ElevatedButton(onClick = {
                    isMode = if (isMode == "删除") "" else "删除"
                }) {
                    Text(text = "删除年轮")
                }
                ElevatedButton(onClick = {
                    isMode = if (isMode == "上传") "" else "上传"
                }) {
                    Text(text = "上传年轮")
                }
                ElevatedButton(onClick = {
                    isMode = if (isMode == "更新") "" else "更新"
                }) {
                    Text(text = "更新年轮")
                }
            }
        }
    }
}
