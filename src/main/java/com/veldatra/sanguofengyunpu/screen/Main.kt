/*
 * Builds the app's main menu screen with Jetpack Compose. NewMainScreen puts MainTopBar and a
 * snackbar host in a Scaffold around one scrolling column of MainMenu rows, and each row holds a
 * section function's buttons. Most buttons navigate through newViewModel.navController by route
 * string. Some first set view-model fields, such as baiKeMode or softInfoMode, so those values are
 * in place when the next screen or dialog composes. The message dialogs follow the view model's
 * showLiuYanDialog and editLiuYanScreenShow flags, and a quote card appears once loadYan has
 * filled its local state.
 */
package com.veldatra.sanguofengyunpu.screen

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.border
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
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Info
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.Icon
import androidx.compose.material3.LocalMinimumInteractiveComponentSize
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Scaffold
import androidx.compose.material3.SnackbarHost
import androidx.compose.material3.SnackbarHostState
import androidx.compose.material3.Switch
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Shadow
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.veldatra.sanguofengyunpu.NewViewModel
import com.veldatra.sanguofengyunpu.R
import com.veldatra.sanguofengyunpu.entity.api.LiZhiGuYan
import com.veldatra.sanguofengyunpu.screen.dialog.EditLiuYan
import com.veldatra.sanguofengyunpu.screen.dialog.LiuYanDialog
import com.veldatra.sanguofengyunpu.screen.dialog.SoftInfoDialog
import com.veldatra.sanguofengyunpu.ui.theme.black300
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/**
 * The top bar keeps its own dialog flag in remembered state. Tapping the info icon writes
 * softInfoMode before raising the flag, so SoftInfoDialog composes on the next recomposition with
 * that mode already set, and onDismiss lowers the flag again.
 */
@Composable
fun MainTopBar(newViewModel: NewViewModel) {
    val showDialog = remember { mutableStateOf(false) }

    if (showDialog.value) {
        SoftInfoDialog(newViewModel = newViewModel, onDismiss = { showDialog.value = false })
    }

    // A Box stacks its children in one area: the title is centred at the top while the icon and
    // version text are aligned to the start and end edges, so all three share the same band
    // instead of being laid out in a row.
    Box(
        modifier = Modifier
            .fillMaxWidth()
            .background(Color(0xFFE5D3B3))
            .padding(top = 36.dp, bottom = 4.dp)
            .padding(horizontal = 8.dp),
        contentAlignment = Alignment.TopCenter
    ) {
        Text(
            text = "三国风云谱",
            style = TextStyle(
                color = Color(0xFF8B4513),
                fontSize = 32.sp,
                fontWeight = FontWeight.Bold,
                shadow = Shadow(
                    color = Color.Gray,
                    offset = Offset(3f, 3f),
                    blurRadius = 3f
                )
            )
        )

        val icon = Icons.Default.Info
        Icon(
            modifier = Modifier
                .size(30.dp)
                .align(Alignment.CenterStart)
                .clickable {
                    // This write comes before the flag change, so the dialog reads the new mode on
                    // its first composition.
                    newViewModel.softInfoMode = "软件说明"
                    showDialog.value = true
                },
            imageVector = icon,
            contentDescription = null,
            tint = Color(0xFF8C4615),
        )
        Text(text = "v1.0",
            modifier = Modifier.align(Alignment.CenterEnd)
        )
    }
}

/**
 * Both branches build the same card and image; highlighted only swaps their sides. The image is
 * fixed at 108dp and the gap at 12dp, and weight(1f) gives the card all the remaining width.
 */
@Composable
fun MainMenu(
    drawableId: Int,
    highlighted: Boolean = false,
    content: @Composable () -> Unit
) {
    Row(
        modifier = Modifier.fillMaxWidth(),
        verticalAlignment = Alignment.CenterVertically,
        horizontalArrangement = Arrangement.spacedBy(12.dp)
    ) {
        if (highlighted) {
            // 卡片在左，图片在右
            Card(
                modifier = Modifier.weight(1f),
                shape = RoundedCornerShape(12.dp),
                colors = CardDefaults.cardColors(containerColor = Color(0xFFFFE0B3)),
                elevation = CardDefaults.cardElevation(defaultElevation = 4.dp),
                border = BorderStroke(1.dp, Color(0xFFFFCC80))
            ) {
                // Inner height is 96dp minus 8dp of padding on top and bottom, or 80dp. Content
                // taller than that scrolls inside the card, so every menu row keeps the same
                // height.
                Column(
                    modifier = Modifier
                        .height(96.dp)
                        .padding(8.dp)
                        .verticalScroll(rememberScrollState()),
                    verticalArrangement = Arrangement.spacedBy(8.dp),
                    horizontalAlignment = Alignment.CenterHorizontally
                ) {
                    content()
                }
            }

            Image(
                painter = painterResource(id = drawableId),
                contentDescription = null,
                modifier = Modifier
                    .size(108.dp)
                    .border(1.dp, Color.Gray, RoundedCornerShape(24.dp))
                    .clip(RoundedCornerShape(24.dp)),
                contentScale = ContentScale.Crop
            )

        } else {
            // 图片在左，卡片在右
            Image(
                painter = painterResource(id = drawableId),
                contentDescription = null,
                modifier = Modifier
                    .size(108.dp)
                    .border(1.dp, Color.Gray, RoundedCornerShape(24.dp))
                    .clip(RoundedCornerShape(24.dp)),
                contentScale = ContentScale.Crop
            )

            Card(
                modifier = Modifier.weight(1f),
                shape = RoundedCornerShape(12.dp),
                colors = CardDefaults.cardColors(containerColor = Color(0xFFFFE0B3)),
                elevation = CardDefaults.cardElevation(defaultElevation = 4.dp),
                border = BorderStroke(1.dp, Color(0xFFFFCC80))
            ) {
                Column(
                    modifier = Modifier
                        .height(96.dp)
                        .padding(8.dp)
                        .verticalScroll(rememberScrollState()),
                    verticalArrangement = Arrangement.spacedBy(8.dp),
                    horizontalAlignment = Alignment.CenterHorizontally
                ) {
                    content()
                }
            }
        }
    }
}


/**
 * The clickable modifier sits on the Surface, so the whole rounded area reacts to taps, not just
 * the text.
 */
@Composable
fun MainMenuButton(
    buttonName: String,
    onClick: () -> Unit
    ){
    Surface(
        modifier = Modifier.clickable { onClick() },
        shape = RoundedCornerShape(12.dp),
        color = Color(0xFFFFCC80),
        shadowElevation = 2.dp,
        border = BorderStroke(1.dp, black300)
    ) {
        // The two paddings add up: 8dp on top and bottom, and 8 + 4 = 12dp on the left and right.
        Text(
            buttonName,
            modifier = Modifier
                .padding(8.dp)
                .padding(horizontal = 4.dp)
        )
    }
}


/**
 * Both dialog checks run on every recomposition, so a dialog stays shown exactly as long as its
 * view-model flag is true. The snackbar host state is remembered here and passed to logoContent,
 * so its snackbars appear in this Scaffold.
 */
@Composable
fun NewMainScreen(newViewModel: NewViewModel) {
    val scope = rememberCoroutineScope()
    val snackbarHostState = remember { SnackbarHostState() }

    val showLiuYanDialog = newViewModel.showLiuYanDialog
    if (showLiuYanDialog) {
        LiuYanDialog(newViewModel)
    }
    val editLiuYanScreenShow = newViewModel.editLiuYanScreenShow
    if (editLiuYanScreenShow) {
        EditLiuYan(newViewModel)
    }
    // Hoisted out of the Column so the same scroll state can be handed to MainScreenCardContent below.
    val scrollState = rememberScrollState()

    // The order of modifiers matters. paddingValues comes first so the column starts below the top
    // bar. verticalScroll comes before padding(16.dp), so the 16dp inset scrolls with the content
    // instead of staying fixed around it.
    Scaffold(
        topBar = { MainTopBar(newViewModel) },
        snackbarHost = { SnackbarHost(snackbarHostState) }
    ) {paddingValues ->
        Column(
            modifier = Modifier
                .padding(paddingValues)
                .fillMaxSize()
                .background(Color(0xFFFFF3E0))
                .verticalScroll(scrollState)
                .padding(16.dp),
            verticalArrangement = Arrangement.spacedBy(12.dp),
            horizontalAlignment = Alignment.Start
        ) {
            // 三国演义
            MainMenu(R.drawable.sanguoyanyi, false) {
                sanguoYanyiContent(newViewModel)
            }

            // 三国年轮
            MainMenu(R.drawable.sanguonianlun, false) {
                sanguoNianlunContent(newViewModel)
            }

            // 三国百科
            MainMenu(R.drawable.sanguobaike, true) {
                sanguoBaikeContent(newViewModel)
            }

            // 其他年轮
            MainMenu(R.drawable.qitanianlun, true) {
                qitaNianlunContent(newViewModel)
            }

            // 其他内容
            MainMenu(R.drawable.qita, false) {
                qitaContent(newViewModel)
            }

            MainMenu(R.drawable.logo, false) {
                logoContent(newViewModel, scope, snackbarHostState)
            }

            // The quote state starts as null, and the card below is left out until something
            // assigns a value.
            val yanState: MutableState<LiZhiGuYan?> = remember { mutableStateOf(null) }

            // 首次进入时加载古言
            LaunchedEffect(Unit) {
                // The effect is keyed on Unit, so it runs when this content first enters
                // composition and not on later recompositions.
                loadYan(scope, yanState)
            }

            // 加载到古言后显示卡片
            val yan = yanState.value
            if (yan != null) {
                Card(
                    shape = RoundedCornerShape(16.dp),
                    colors = CardDefaults.cardColors(containerColor = Color(0xFFECE3D7)),
                    elevation = CardDefaults.cardElevation(defaultElevation = 4.dp),
                    border = BorderStroke(1.dp, Color.Gray)
                ) {
                    MainScreenCardContent(yan, scope, scrollState, yanState)
                }
            }

            // 隐私合规按钮
            Button(
                onClick = { newViewModel.navController.navigate("隐私合规") },
                colors = ButtonDefaults.buttonColors()
            ) {
                privacyButtonContent()
            }
        }
    }
}

/** A row of menu buttons inside a card. */
@Composable
private fun MainMenuRow(content: @Composable () -> Unit) {
    // Buttons passed in sit side by side with 8dp between them. Anything outside a MainMenuRow
    // falls to the card Column's own vertical stacking.
    Row(horizontalArrangement = Arrangement.spacedBy(8.dp)) { content() }
}

/**
 * These buttons go into the caller's card Column: two share a row and the third sits on the next
 * line, each opening the route that matches its label.
 */
@Composable
fun sanguoYanyiContent(newViewModel: NewViewModel) {
    MainMenuRow {
        MainMenuButton("剧情") { newViewModel.navController.navigate("剧情") }
        MainMenuButton("人物") { newViewModel.navController.navigate("人物") }
    }
    MainMenuButton("台词") { newViewModel.navController.navigate("台词") }
}

/**
 * Two stacked buttons, each navigating to the route named by its label.
 */
@Composable
fun sanguoNianlunContent(newViewModel: NewViewModel) {
    MainMenuButton("三国年轮") { newViewModel.navController.navigate("三国年轮") }
    MainMenuButton("地图") { newViewModel.navController.navigate("地图") }
}

@Composable
fun sanguoBaikeContent(newViewModel: NewViewModel) {
    // Each button picks the encyclopedia mode BaiKe reads when it opens, starting on its first tab.
    val openBaiKe: (String) -> Unit = { mode ->
        newViewModel.baiKeMode = mode
        newViewModel.baiKeSelectMode = 0
        newViewModel.navController.navigate("百科")
    }
    // The four encyclopedia modes are laid out two per row, and all go through openBaiKe, so they
    // differ only in the mode string.
    MainMenuRow {
        MainMenuButton("历史") { openBaiKe("历史") }
        MainMenuButton("小说") { openBaiKe("小说") }
    }
    MainMenuRow {
        MainMenuButton("电视剧") { openBaiKe("电视剧") }
        MainMenuButton("相关作品") { openBaiKe("相关作品") }
    }
}

/**
 * Two stacked buttons that navigate to the ring-building and cloud ring routes, using their labels
 * as route names.
 */
@Composable
fun qitaNianlunContent(newViewModel: NewViewModel) {
    MainMenuButton("制作年轮") { newViewModel.navController.navigate("制作年轮") }
    MainMenuButton("云端年轮") { newViewModel.navController.navigate("云端年轮") }
}

@Composable
fun qitaContent(newViewModel: NewViewModel) {
    // A new LiuYanRowContent is built on each recomposition of this function and then composed
    // through its Content method.
    LiuYanRowContent(newViewModel).Content()
}

/**
 * A switch with its small label. Without the 48dp touch minimum the switch is 32dp high, so a row of two
 * switches and a button row fit the card's 80dp without scrolling.
 */
@Composable
private fun MainSwitch(text: String, checked: Boolean, onCheckedChange: (Boolean) -> Unit) {
    // The label and switch are vertically centred and 4dp apart. The bodySmall style keeps the
    // label small enough for two switches to share a row.
    Row(verticalAlignment = Alignment.CenterVertically, horizontalArrangement = Arrangement.spacedBy(4.dp)) {
        Text(text, style = MaterialTheme.typography.bodySmall)
        // The provider clears the minimum touch size only for the Switch inside it. The label and
        // the rest of the card keep the normal interaction sizing.
        CompositionLocalProvider(LocalMinimumInteractiveComponentSize provides Dp.Unspecified) {
            Switch(checked = checked, onCheckedChange = onCheckedChange)
        }
    }
}

/**
 * Each switch callback runs in three steps: update the view-model field, persist the value, and
 * show a snackbar only when the switch is turned on. Turning a switch off saves the value
 * silently.
 */
@Composable
fun logoContent(newViewModel: NewViewModel, scope: CoroutineScope, snackbarHostState: SnackbarHostState) {
    // Stored under the keys modelInit reads, so the choice holds on the next start.
    MainMenuRow {
        MainSwitch("实验性界面", newViewModel.openTestScreen) {
            newViewModel.openTestScreen = it
            newViewModel.keyValueStorage.put("实验性界面", it)
            // The change callback is not a suspend function, so the snackbar is shown from a
            // coroutine on the scope passed in from NewMainScreen.
            if (it) scope.launch { ExperimentalModeSnackbar(snackbarHostState).show() }
        }
        // This works the same way as the experimental-interface switch, but writes startAdIsOpen
        // and its own storage key, and shows a thank-you snackbar instead.
        MainSwitch("开屏广告", newViewModel.startAdIsOpen) {
            newViewModel.startAdIsOpen = it
            newViewModel.keyValueStorage.put("开屏广告", it)
            if (it) scope.launch { ThanksSnackbar(snackbarHostState).show() }
        }
    }
    // Unlike the switches above, this button changes no state and only navigates to the
    // rewarded-video route.
    MainMenuButton("激励视频广告") { newViewModel.navController.navigate("激励视频广告") }
}

@Composable
fun privacyButtonContent() {
    Text("隐私合规")
}
