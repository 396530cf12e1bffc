/*
 * Shows the saved timelines as a scrollable column of cards. Tapping a card stores it on the view
 * model as the one to play and navigates to the playback route. The add button opens the shared
 * edit dialog with no item, which means create, and a card's edit icon opens the same dialog with
 * that card's item. The dialog's open flag lives on the view model, while the item being edited is
 * local state to this screen. Deletion runs on the IO dispatcher.
 */
package com.veldatra.sanguofengyunpu.screen

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.KeyboardArrowLeft
import androidx.compose.material.icons.automirrored.filled.KeyboardArrowRight
import androidx.compose.material.icons.filled.Add
import androidx.compose.material.icons.filled.Delete
import androidx.compose.material.icons.filled.Edit
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.FloatingActionButton
import androidx.compose.material3.Icon
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.veldatra.sanguofengyunpu.NewViewModel
import com.veldatra.sanguofengyunpu.entity.database.entity.NianLun
import com.veldatra.sanguofengyunpu.formatTime
import com.veldatra.sanguofengyunpu.screen.dialog.EditSanGuoNianLunDialog
import com.veldatra.sanguofengyunpu.ui.theme.black600
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

@Composable
fun SanGuoNianLun(newViewModel: NewViewModel) {
    val context = LocalContext.current
    val scope = rememberCoroutineScope()
    // collectAsState recomposes the screen whenever the view model's flow emits, so edits and
    // deletions made elsewhere show up here without a manual refresh.
    val list by newViewModel.allSanGuoNianLun.collectAsState()
    // Holds the item being edited across recompositions; null tells the dialog to create a new
    // timeline rather than edit one.
    val editNianLun = remember { mutableStateOf<NianLun?>(null) }
    // The dialog is composed only while the view model flag is true, so closing it by clearing
    // that flag removes it from the tree.
    if(newViewModel.showEditSanGuoNianLunDialog){
        // Reads the current editNianLun value; the edit callback sets this before raising the
        // flag, so the dialog sees the chosen item on its first composition.
        EditSanGuoNianLunDialog(
            newViewModel,
            editNianLun.value,
        )
    }
    // Forget the item being edited once the dialog is closed
    LaunchedEffect(newViewModel.showEditSanGuoNianLunDialog) {
        if (!newViewModel.showEditSanGuoNianLunDialog) {
            editNianLun.value = null
        }
    }
    Scaffold(
        floatingActionButton = {
            FloatingActionButton(
                onClick = { newViewModel.showEditSanGuoNianLunDialog = true },
                containerColor = Color(0xFFFFCC80)
            ) {
                Icon(Icons.Default.Add, contentDescription = null)
            }
        }
    ) { innerPadding ->
        Column(
            modifier = Modifier
                .fillMaxSize()
                .background(Color(0xFFFFF3E0))
                .padding(innerPadding)
                .padding(horizontal = 12.dp, vertical = 8.dp)
                .verticalScroll(rememberScrollState()),
            verticalArrangement = Arrangement.spacedBy(12.dp)
        ) {
            // An empty list shows a hint pointing at the add button instead of cards.
            if (list.isEmpty()) {
                Box(modifier = Modifier.fillMaxSize(), contentAlignment = Alignment.Center) {
                    Text("暂无年轮，点击下方按钮创建")
                }
            } else {
                // Every entry is composed at once, since this list lives in a scrolling Column
                // rather than a lazy list; index is zero-based, so the first card shows "1. ".
                list.forEachIndexed { index, lun ->
                    SanGuoNianLunItem(index, lun, onClick = {
                        newViewModel.sanGuoNianLunPlay = lun
                        newViewModel.navController.navigate("三国年轮播放")
                    }, editButtonClick = {
                        editNianLun.value = lun
                        newViewModel.showEditSanGuoNianLunDialog = true
                    }, deleteButtonClick = {
                        scope.launch(Dispatchers.IO) {
                            // Runs off the main thread; the card disappears only when the
                            // collected list emits again.
                            deleteSanGuoNianLun(lun, newViewModel, context)
                        }
                    })
                }
            }
        }
    }
}

/**
 * Draws one timeline as a card. Tapping the card runs onClick, the arrow icon toggles a hidden row
 * of edit and delete icons, and a fixed-size panel in the top-right corner lists the names.
 */
@Composable
fun SanGuoNianLunItem(
    index: Int,
    lun: NianLun,
    onClick: () -> Unit,
    editButtonClick: () -> Unit,
    deleteButtonClick: () -> Unit,
) {
    // Each card keeps its own toggle, starting collapsed, so opening one card's actions does not
    // open the others.
    val showButton = remember { mutableStateOf(false) }
    Card(
        modifier = Modifier
            .fillMaxWidth()
            .clickable(onClick = onClick),
        shape = RoundedCornerShape(12.dp),
        colors = CardDefaults.cardColors(containerColor = Color(0xFFFFCC80)),
        elevation = CardDefaults.cardElevation(defaultElevation = 4.dp),
        border = BorderStroke(1.dp, Color.DarkGray)
    ) {
        Box(modifier = Modifier
            .fillMaxWidth()
            .padding(12.dp),
            contentAlignment = Alignment.TopStart) {
            Column(verticalArrangement = Arrangement.spacedBy(4.dp)) {
                Row(verticalAlignment = Alignment.CenterVertically) {
                    // The index is zero-based, so it is shown plus one.
                    Text("${index + 1}. ", fontSize = 16.sp)
                    // The fixed width and single clipped line keep the arrow at the same
                    // horizontal spot on every card, whatever the name's length.
                    Text(lun.nianLunDB.name, modifier = Modifier.width(108.dp), fontSize = 20.sp, overflow = TextOverflow.Clip, maxLines = 1)
                    // The arrow points left while the actions are shown and right while they are
                    // hidden; tapping it flips the state.
                    Icon(imageVector = if (showButton.value) Icons.AutoMirrored.Default.KeyboardArrowLeft else Icons.AutoMirrored.Default.KeyboardArrowRight,
                        contentDescription = null, modifier = Modifier
                            .size(28.dp)
                            .clickable {
                                showButton.value = !showButton.value
                            })
                    AnimatedVisibility(
                        visible = showButton.value,
                        modifier = Modifier.padding(start = 8.dp)
                    ) {
                        Row(verticalAlignment = Alignment.CenterVertically) {
                            Icon(Icons.Default.Edit, contentDescription = null, modifier = Modifier
                                .size(28.dp)
                                .clickable {
                                    // Collapses the actions before calling back, so the row is
                                    // already hidden when the dialog opens.
                                    showButton.value = false
                                    editButtonClick()
                                })
                            Icon(Icons.Default.Delete, contentDescription = null, modifier = Modifier
                                .size(28.dp)
                                .clickable {
                                    // Collapses the actions first as well, then hands deletion to
                                    // the caller.
                                    showButton.value = false
                                    deleteButtonClick()
                                })
                        }
                    }
                }
                Row(verticalAlignment = Alignment.CenterVertically) {
                    Text("(${(lun.nianLunDB.startYear)}年~${(lun.nianLunDB.endYear)}年)", fontSize = 14.sp)
                    // The span is endYear minus startYear. For example, 184 to 220 shows "-36年",
                    // so the start year itself is not counted.
                    Text("  -${(lun.nianLunDB.endYear - lun.nianLunDB.startYear)}年", color = black600, fontSize = 16.sp)
                }
                // The stored creation time is passed through formatTime for display.
                Text(formatTime(lun.nianLunDB.createTime), color = black600, fontSize = 12.sp)
            }
            // This column is aligned to the Box's top-end, on top of the text column rather than
            // beside it. Its fixed 96 by 96 size can therefore cover long text on the left.
            Column(modifier = Modifier
                .align(Alignment.TopEnd)
                .height(96.dp)
                .width(96.dp),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.End) {
                Text("共${lun.nameList.size}位人物", fontSize = 14.sp)
                // The fixed height of the parent column gives this LazyColumn a bounded height. A
                // LazyColumn inside the outer verticalScroll would otherwise be measured with
                // unbounded height, which Compose rejects.
                LazyColumn(modifier = Modifier.background(Color(0xFFFFE0B2))) {
                    items(lun.nameList.size) {
                        // SanGuoNianLunNameText(lun) returns a function that is invoked with this
                        // item scope and the row index, drawing the name at that position.
                        SanGuoNianLunNameText(lun)(this, it)
                    }
                }
            }
        }
    }
}
