/*
 * A dialog lists every LiuYan record returned by newViewModel.selectAllLiuYan and lets each one be
 * answered or deleted. Loading runs on the IO dispatcher and then swaps the results into a
 * snapshot list on Main, and the rows recompose from that list. A delete bumps the needUpdate
 * counter once it finishes, which restarts the LaunchedEffect and fetches the list again. A reply
 * only saves and shows a toast, with no reload. Dismissing the dialog just clears
 * editLiuYanScreenShow on the view model.
 */
package com.veldatra.sanguofengyunpu.screen.dialog

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Button
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateListOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.compose.ui.window.Dialog
import com.veldatra.sanguofengyunpu.NewViewModel
import com.veldatra.sanguofengyunpu.entity.database.entity.LiuYan
import com.veldatra.sanguofengyunpu.formatTime
import com.veldatra.sanguofengyunpu.showToast
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

@Composable
fun EditLiuYan(newViewModel: NewViewModel) {
    // Coroutines launched here belong to this composition and are cancelled when the dialog leaves
    // it.
    val scope = rememberCoroutineScope()
    // A snapshot list, so the clear and addAll after each load recompose the rows below.
    val list = remember {
        mutableStateListOf<LiuYan>()
    }
    // Only used as a key for the load effect, so each increment (for example 0 to 1 after a
    // delete) triggers a fresh fetch.
    var needUpdate by remember {
        mutableIntStateOf(0)
    }
    val context = LocalContext.current
    // Runs on first composition and again whenever needUpdate changes.
    LaunchedEffect(Unit, needUpdate){
        scope.launch(Dispatchers.IO) {
            val newList = newViewModel.selectAllLiuYan()
            withContext(Dispatchers.Main){
                // Clearing before adding replaces the whole contents, so rows removed from the
                // database disappear instead of lingering.
                list.clear()
                list.addAll(newList)
            }
        }
    }
    // Nothing is saved on dismiss, so text typed but not sent with the reply button is dropped.
    Dialog(onDismissRequest = {
        newViewModel.editLiuYanScreenShow = false
    }) {
        Surface(
            modifier = Modifier
                .fillMaxWidth()
                .height(168.dp * 4),
            shape = RoundedCornerShape(12.dp),
        ) {
            Column(
                modifier = Modifier
                    .verticalScroll(rememberScrollState())
            ) {
                // Every entry is composed at once inside the scrolling Column rather than lazily.
                list.forEach { liuYan ->
                    // Keyed by ID so a reloaded list does not keep another entry's draft reply
                    var message by remember(liuYan.liuYanID) {
                        // A null answer starts the field empty; an existing answer is shown for
                        // editing.
                        mutableStateOf(liuYan.answer ?: "")
                    }
                    Column(modifier = Modifier
                        .fillMaxWidth()
                        .padding(8.dp)
                        .background(
                            color = Color.LightGray.copy(alpha = 0.5f),
                            shape = RoundedCornerShape(12.dp)
                        )
                        .padding(8.dp)
                    ) {
                        Row(
                            modifier = Modifier.padding(bottom = 4.dp),
                            verticalAlignment = Alignment.CenterVertically
                        ) {
                            // The header shows the id field, while update and delete act on
                            // liuYanID.
                            Text(
                                text = "ID: ${liuYan.id}",
                                fontSize = 20.sp,
                            )
                            Spacer(modifier = Modifier.weight(1f))
                            Text(text = formatTime(liuYan.createTime))
                        }
                        Text(
                            text = liuYan.content,
                            fontSize = 16.sp,
                            modifier = Modifier.padding(bottom = 8.dp)
                        )
                        OutlinedTextField(
                            value = message,
                            onValueChange = {
                                message = it
                            },
                            modifier = Modifier
                                .fillMaxWidth()
                                .padding(bottom = 8.dp)
                        )
                        Row(
                            verticalAlignment = Alignment.Top,
                            horizontalArrangement = Arrangement.spacedBy(8.dp),
                        ) {
                            // Blank or whitespace-only text is ignored with no feedback. After
                            // saving, the list is not reloaded, so the in-memory entry keeps its
                            // old answer until the next fetch.
                            Button(onClick = {
                                if (message.isNotBlank()) {
                                    scope.launch(Dispatchers.IO) {
                                        newViewModel.updateLiuYan(message, liuYan.liuYanID)
                                        withContext(Dispatchers.Main) {
                                            // The toast needs the Main thread, so it is posted
                                            // only after the IO update returns.
                                            showToast(context, "留言已回复")
                                        }
                                    }
                                }
                            }) {
                                Text("回复")
                            }
                            // Deletes immediately with no confirmation step.
                            Button(onClick = {
                                scope.launch(Dispatchers.IO) {
                                    newViewModel.deleteLiuYan(liuYan.liuYanID)
                                    withContext(Dispatchers.Main) {
                                        // Incrementing after the delete has finished makes the
                                        // reload see the entry already gone.
                                        ++needUpdate
                                        showToast(context, "留言已删除")
                                    }
                                }
                            }) {
                                Text("删除")
                            }
                        }
                    }
                }
            }
        }
    }
}
