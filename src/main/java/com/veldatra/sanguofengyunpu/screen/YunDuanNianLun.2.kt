package com.veldatra.sanguofengyunpu.screen

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Surface
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.unit.dp
import com.veldatra.sanguofengyunpu.NewViewModel
import com.veldatra.sanguofengyunpu.entity.database.entity.OtherNianLun
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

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
            loadList(
                newViewModel,
                currentPage,
                pageMax,
                list,
            )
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
                YunDuanNianLunHeader(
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
