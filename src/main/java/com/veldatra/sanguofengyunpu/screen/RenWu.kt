/*
 * Shows the list of persons and their stories in Jetpack Compose, with a top bar whose menu starts
 * search, add, filter, statistics and reset actions. The persons come from
 * NewViewModel.allPersonStoryDB, and the view model's show-flags decide which dialog is open.
 * NewRenWu holds screen-local state (search text, filter mode and value, the person or story being
 * edited). It narrows or sorts the list from that state before the LazyColumn draws it. Each row
 * is a RenWuCard that expands into RenWuStoryCard entries, and its callbacks write back into that
 * shared state before raising a dialog flag.
 */
package com.veldatra.sanguofengyunpu.screen

import android.widget.Toast
import androidx.compose.animation.AnimatedVisibility
import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.gestures.detectTapGestures
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.IntrinsicSize
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.ArrowBack
import androidx.compose.material.icons.filled.Add
import androidx.compose.material.icons.filled.Menu
import androidx.compose.material.icons.filled.Person
import androidx.compose.material.icons.filled.Refresh
import androidx.compose.material.icons.filled.Search
import androidx.compose.material.icons.filled.Settings
import androidx.compose.material.icons.filled.Star
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.DropdownMenu
import androidx.compose.material3.DropdownMenuItem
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
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Shadow
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.input.pointer.pointerInput
import androidx.compose.ui.layout.onSizeChanged
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.DpOffset
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.veldatra.sanguofengyunpu.NewViewModel
import com.veldatra.sanguofengyunpu.entity.person.数据类.PersonDB
import com.veldatra.sanguofengyunpu.entity.person.数据类.PersonStoryDB
import com.veldatra.sanguofengyunpu.entity.person.数据类.StoryDB
import com.veldatra.sanguofengyunpu.extractStringIn
import com.veldatra.sanguofengyunpu.extractStringOut
import com.veldatra.sanguofengyunpu.getPersonCardColor
import com.veldatra.sanguofengyunpu.screen.dialog.EditRenWuDialog
import com.veldatra.sanguofengyunpu.screen.dialog.EditStoryDialog
import com.veldatra.sanguofengyunpu.screen.dialog.LiuYanDialog
import com.veldatra.sanguofengyunpu.screen.dialog.QueRengDialog
import com.veldatra.sanguofengyunpu.screen.dialog.SearchDialog
import com.veldatra.sanguofengyunpu.screen.dialog.ShaiXuanDialog
import com.veldatra.sanguofengyunpu.ui.theme.black500
import com.veldatra.sanguofengyunpu.ui.theme.black600
import com.veldatra.sanguofengyunpu.ui.theme.black700
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/**
 * Builds one top-bar menu entry: the label as text and the vector as a 24dp leading icon with no
 * content description, with the click passed straight through.
 */
@Composable
fun SetDropdownMenuItem(
    label: String,
    imageVector: ImageVector,
    onClick: () -> Unit,
) {
    DropdownMenuItem(
        text = { Text(label) },
        onClick = onClick,
        leadingIcon = {
            Icon(
                imageVector,
                contentDescription = null,
                modifier = Modifier.size(24.dp)
            )
        }
    )
}

/**
 * Top bar with a back arrow on the left, a settings icon on the right and a shadowed title centred
 * over both in the same Box; the settings icon opens a menu of six actions. Every callback
 * defaults to a no-op, so a caller only supplies the actions it handles.
 */
@Composable
fun RenWuTopBar(
    onBackClick: () -> Unit = {},
    searchOnClick: () -> Unit = {},
    addPersonOnClick: () -> Unit = {},
    shuaiXuanOnClick: () -> Unit = {},
    infoOnClick: () -> Unit = {},
    startOnClick: () -> Unit = {},
    resetDataOnClick: () -> Unit = {},
) {
    // Open state of the settings menu; it lives only in this composable, so the caller never sees
    // it.
    var expanded by remember { mutableStateOf(false) }
    val configuration = LocalConfiguration.current
    val screenWidth = configuration.screenWidthDp.dp
    Box(
        modifier = Modifier
            .fillMaxWidth()
            .background(color = Color(0xffffe0b2))
            .padding(top = 36.dp)
            .padding(horizontal = 8.dp),
        contentAlignment = Alignment.Center
    ) {
        // The menu is declared before the Row but only appears while expanded is true, as a popup
        // anchored to this Box.
        DropdownMenu(
            expanded = expanded,
            onDismissRequest = { expanded = false },
            modifier = Modifier.padding(end = 8.dp),
            offset = DpOffset(x = screenWidth, y = 0.dp)
        ) {
            // Each item wrapper is remembered against its callback, so the same lambda is reused
            // until the caller passes a new callback. The wrapper runs the action first and then
            // closes the menu, so the menu does not stay open after a choice.
            SetDropdownMenuItem(
                label = "搜索人物",
                imageVector = Icons.Default.Search,
                onClick = remember(searchOnClick) { {
                    searchOnClick(); expanded = false
                } }
            )
            SetDropdownMenuItem(
                label = "添加人物",
                imageVector = Icons.Default.Add,
                onClick = remember(addPersonOnClick) { {
                    addPersonOnClick(); expanded = false
                } }
            )
            SetDropdownMenuItem(
                label = "筛选人物",
                imageVector = Icons.Default.Menu,
                onClick = remember(shuaiXuanOnClick) { {
                    shuaiXuanOnClick(); expanded = false
                } }
            )
            SetDropdownMenuItem(
                label = "我的收藏",
                imageVector = Icons.Default.Star,
                onClick = remember(startOnClick) { {
                    startOnClick(); expanded = false
                } }
            )
            SetDropdownMenuItem(
                label = "信息统计",
                imageVector = Icons.Default.Person,
                onClick = remember(infoOnClick) { {
                    infoOnClick(); expanded = false
                } }
            )
            SetDropdownMenuItem(
                label = "重置数据",
                imageVector = Icons.Default.Refresh,
                onClick = remember(resetDataOnClick) { {
                    resetDataOnClick(); expanded = false
                } }
            )
        }
        // SpaceBetween pushes the two icons to opposite edges. The title is a separate child of
        // the centred Box, so it stays in the middle no matter how wide the icons are.
        Row(
            modifier = Modifier.fillMaxWidth(),
            horizontalArrangement = Arrangement.SpaceBetween,
            verticalAlignment = Alignment.Top,
        ) {
            Icon(
                imageVector = Icons.AutoMirrored.Filled.ArrowBack,
                contentDescription = null,
                modifier = Modifier
                    .size(32.dp)
                    .clickable { onBackClick() },
                tint = Color(0xff8b4513)
            )
            // Toggles rather than sets, so a second tap on the settings icon closes the menu
            // again.
            Icon(
                imageVector = Icons.Default.Settings,
                contentDescription = null,
                modifier = Modifier
                    .size(32.dp)
                    .clickable {
                        expanded = !expanded
                    },
                tint = Color(0xff8b4513)
            )
        }
        Text(
            "三国人物",
            modifier = Modifier.padding(bottom = 4.dp),
            fontSize = 28.sp,
            color = Color(0xff8b4513),
            style = TextStyle(
                shadow = Shadow(color = Color.Gray, offset = Offset(3f, 3f), blurRadius = 3f)
            )
        )
    }
}

/**
 * Main screen. The dialog, filter and edit states are kept as MutableState holders and not only as
 * delegates, because RenWuItemContent and RenWuResultBar take the holders and write into them. The
 * dialogs read these values as input on the next recomposition.
 */
@Composable
fun NewRenWu(newViewModel: NewViewModel) {
    val context = LocalContext.current
    // collectAsState with no initial value reads a StateFlow, so list always holds the view
    // model's current persons; listState is also handed to each row.
    val listState = newViewModel.allPersonStoryDB.collectAsState()
    val list by listState
    val scope = rememberCoroutineScope()
    // Starts as an empty string. The dialog call below falls back to "" if a row sets it to null.
    val liuYanDefaultState = remember { mutableStateOf<String?>("") }
    val liuYanDefault by liuYanDefaultState
    // Person given to EditRenWuDialog. The add action clears it to null first, so the dialog never
    // opens with an earlier row's person.
    val editPersonState = remember { mutableStateOf<PersonDB?>(null) }
    var editPerson by editPersonState
    val personIdState = remember { mutableStateOf<Int?>(null) }
    val personId by personIdState
    val editStoryState = remember { mutableStateOf<StoryDB?>(null) }
    val editStory by editStoryState
    var searchString by remember { mutableStateOf<String?>(null) }
    val shuaiXuanModeState = remember { mutableStateOf<String?>(null) }
    var shuaiXuanMode by shuaiXuanModeState
    val shuaiXuanStringState = remember { mutableStateOf<String?>(null) }
    var shuaiXuanString by shuaiXuanStringState
    var queRengDialogMode by remember { mutableStateOf("") }
    // Each dialog is composed only while its view-model flag is true, so the flag's owner decides
    // when it closes.
    if (newViewModel.showEditRenWuDialog) {
        EditRenWuDialog(newViewModel = newViewModel, db = editPerson)
    }
    if (newViewModel.showEditStoryDialog) {
        EditStoryDialog(
            newViewModel = newViewModel,
            personID = personId,
            storyDB = editStory
        )
    }

    // A confirmed search only stores the text here. The LazyColumn below then filters on it during
    // recomposition.
    if (newViewModel.showSearchDialog) {
        SearchDialog(newViewModel = newViewModel, onSearch = {
            searchString = it
        })
    }
    if (newViewModel.showLiuYanDialog) {
        LiuYanDialog(newViewModel = newViewModel, initialMessage = liuYanDefault ?: "")
    }
    // The filter dialog returns a mode and a value, and both are stored. The list is narrowed only
    // when both are non-null.
    if (newViewModel.showShaiXuanDialog) {
        ShaiXuanDialog(newViewModel = newViewModel) { mode: String, string: String ->
            shuaiXuanMode = mode
            shuaiXuanString = string
        }
    }

    // queRengDialogMode picks the content of the one shared confirm dialog. The top-bar callbacks
    // set the mode before they raise the flag, so the right branch is composed.
    if (newViewModel.showQueRengDialog) {
        when (queRengDialogMode) {
            "统计信息" -> {
                val countPerson = list.size
                // Adds up the story counts of all persons. For example, three persons with 2, 0
                // and 5 stories give 7.
                val countStory = list.fold(0) { acc, personStoryDB -> acc + personStoryDB.storyList.size }
                // Exact string matches only. A person whose country is none of the four values
                // counts toward the total but toward no faction line.
                val countShu = list.filter { it.person.country == "蜀汉" }.size
                val countWei = list.filter { it.person.country == "曹魏" }.size
                val countWu = list.filter { it.person.country == "东吴" }.size
                val countQun = list.filter { it.person.country == "群雄" }.size
                QueRengDialog(
                    newViewModel = newViewModel,
                    title = "人物信息统计",
                    content = """
                        共${countPerson}位人物，共${countStory}个人物事迹
                        蜀汉${countShu}位
                        曹魏${countWei}位
                        东吴${countWu}位
                        群雄${countQun}位
                    """.trimIndent()
                )
            }

            "重置数据" -> {
                // Only this branch passes onConfirm. The statistics dialog uses the QueRengDialog
                // default.
                QueRengDialog(newViewModel = newViewModel,
                    title = "重置数据",
                    content = "你确认要将所有人物恢复至默认吗",
                    onConfirm = remember(scope, newViewModel, context) {
                        {
                            // The reset runs on the IO dispatcher in the screen's composition
                            // scope, so it does not block the UI thread, and it is cancelled if
                            // the screen leaves composition.
                            scope.launch(Dispatchers.IO) {
                                resetRenWuData(newViewModel, context)
                            }
                        }

                    })
            }
        }
    }

    Scaffold(
        topBar = {
            val onBackClick: () -> Unit = remember(newViewModel) {
                {
                    // Back first clears an active search and only leaves the screen when no search
                    // is active. The lambda captures the remembered state holder, so it reads the
                    // current search text even though it is remembered once per view model.
                    if (searchString != null) {
                        searchString = null
                    } else {
                        newViewModel.navController.popBackStack()
                    }
                }
            }
            val onSearchClick = remember(newViewModel) {
                { newViewModel.showSearchDialog = true }
            }
            val onAddPersonClick = remember(newViewModel) {
                {
                    // Clears editPerson before the flag is raised, so EditRenWuDialog receives
                    // null on the add path.
                    editPerson = null
                    newViewModel.showEditRenWuDialog = true
                }
            }
            val onShuaiXuanClick = remember(newViewModel) {
                { newViewModel.showShaiXuanDialog = true }
            }
            val onInfoClick = remember(newViewModel) {
                {
                    // The mode is set before the flag, and both writes land before the next
                    // recomposition, so the statistics branch is the one composed.
                    queRengDialogMode = "统计信息"
                    newViewModel.showQueRengDialog = true
                }
            }
            val onResetDataClick = remember(newViewModel) {
                {
                    queRengDialogMode = "重置数据"
                    newViewModel.showQueRengDialog = true
                }
            }
            RenWuTopBar(
                onBackClick = onBackClick,
                searchOnClick = onSearchClick,
                addPersonOnClick = onAddPersonClick,
                shuaiXuanOnClick = onShuaiXuanClick,
                infoOnClick = onInfoClick,
                startOnClick = {},
                resetDataOnClick = onResetDataClick
            )
        },
        containerColor = Color(0xfffff3e0)
    ) {
        // The visible list is computed inside the LazyColumn content lambda, so it is rebuilt
        // whenever the list, search or filter state changes.
        LazyColumn(
            modifier = Modifier.padding(it),
            contentPadding = PaddingValues(12.dp),
            verticalArrangement = Arrangement.spacedBy(12.dp)
        ) {
            // Each branch below assigns this variable; when it holds no list, the force-unwrap
            // further down throws.
            var shuaiXuanList: List<PersonStoryDB>? = null
            val search = searchString
            // An active search takes priority over any filter. The filter state is kept but
            // ignored until back clears the search.
            if (search != null) {
                // Case-insensitive substring match on the name. For example, the search "liu"
                // keeps "Liu Bei" and "LIU Biao".
                val searchList = list.filter { it.person.name.contains(search, ignoreCase = true) }
                shuaiXuanList = searchList
                item {
                    Text(
                        text = "共 ${searchList.size} 位人物，搜索：$search",
                        modifier = Modifier.padding(start = 4.dp)
                    )
                }
            } else {
                // With no search, the filter applies only when the dialog has supplied both a mode
                // and a value. Otherwise the full list is shown below.
                if (shuaiXuanMode != null && shuaiXuanString != null) {
                    when (shuaiXuanMode) {
                        "时间段" -> {
                            // Maps the chosen period to a year range.
                            val year = when (shuaiXuanString!!) {
                                "三国鼎立" -> 228..263
                                "三国后期" -> 264..280
                                "群雄割据" -> 184..199
                                "鼎立雏型" -> 209..227
                                "官渡赤壁" -> 200..208
                                else -> null
                            }
                            // Keeps persons born no later than five years after the range start
                            // who died in or after its last year. For "三国鼎立" (228..263), someone
                            // with years 230–265 is kept, and someone born in 240 is dropped.
                            shuaiXuanList = list.filter {
                                it.person.bornYear <= year!!.first + 5 && it.person.diedYear >= year.last
                            }
                        }

                        "出生地" -> {
                            // The value from the filter dialog is compared with the first two
                            // characters of the place text returned by extractStringIn. Places
                            // shorter than two characters never match.
                            shuaiXuanList = list.filter {
                                val placeIn = extractStringIn(it.person.place)
                                return@filter placeIn.length >= 2 && "${placeIn[0]}${placeIn[1]}" == shuaiXuanString
                            }
                        }

                        "排序" -> {
                            // Sorting keeps every person and only changes the order. The
                            // comparator for each option is chosen by the exact option string.
                            shuaiXuanList = when (shuaiXuanString) {
                                "出生" -> {
                                    list.sortedWith(BornYearComparator())
                                }

                                "去世" -> {
                                    list.sortedWith(DiedYearComparator())
                                }

                                "年龄" -> {
                                    list.sortedWith(DiedMinusBornComparator())
                                }

                                "名称" -> {
                                    // Names are ordered by their pinyin.
                                    list.sortedWith(PinyinNameComparator())
                                }

                                else -> null
                            }
                        }
                    }
                    // The result bar gets the filter state holders, which lets it change the
                    // active filter. RenWuResultBar returns content that is invoked with this item
                    // scope.
                    item { RenWuResultBar(shuaiXuanList, shuaiXuanModeState, shuaiXuanStringState)(this) }
                } else {
                    // No search and no complete filter: the unmodified list is shown and no result
                    // bar is added.
                    shuaiXuanList = list
                }
            }
            // Force-unwrapped because every branch above is expected to assign shuaiXuanList
            // before this point.
            val showList = shuaiXuanList!!
            // The card and its actions read the same showList entry, so after a search, filter or
            // sort they act on the person shown.
            items(showList.size) { index ->
                RenWuItemContent(
                    showList, newViewModel, context, listState, personIdState, editStoryState,
                    editPersonState, liuYanDefaultState
                )(this, index)
            }
        }
    }
}

/**
 * Card for one person. A tap on the name chip toggles the stories, and the gesture handler on the
 * header row drives a dropdown menu. The add, edit, story and menu actions are passed up through
 * the callbacks.
 */
@Composable
fun RenWuCard(
    personStoryDB: PersonStoryDB,
    onAddClick: () -> Unit,
    onEditClick: () -> Unit,
    contentClick: (StoryDB) -> Unit,
    onDropClick: (String) -> Unit = {},
) {
    // Expanded state of the story list, kept with plain remember, so it is lost when the card
    // leaves composition.
    val isVisible = remember { mutableStateOf(false) }
    // Kept with rememberSaveable, so an open menu stays open after a configuration change.
    val isContextMenuVisible = rememberSaveable { mutableStateOf(false) }
    val pressOffset = remember { mutableStateOf(DpOffset.Zero) }
    // Card height in dp, updated by onSizeChanged. The menu's y offset is the press position minus
    // this height: for a 120dp card pressed at y = 40dp the offset is −80dp. This moves the menu
    // from below the card up to where the press was.
    var itemHeight by remember { mutableStateOf(0.dp) }
    val density = LocalDensity.current

    // The colour comes from getPersonCardColor with a fixed first argument and the person's
    // country.
    Surface(
        modifier = Modifier
            .onSizeChanged { size ->
                itemHeight = with(density) { size.height.toDp() }
            },
        shape = RoundedCornerShape(16.dp),
        color = getPersonCardColor("未出生", personStoryDB.person.country),
        shadowElevation = 4.dp,
        border = BorderStroke(1.dp, black700)
    ) {
        Column() {
            // The Unit key means the gesture detector starts once and is not restarted on
            // recomposition. This works because the states it gets are remembered objects that
            // keep the same identity.
            Row(
                modifier = Modifier
                    .pointerInput(Unit) { detectRenWuCardTap(isContextMenuVisible, pressOffset) }
                    .padding(8.dp),
                horizontalArrangement = Arrangement.spacedBy(4.dp),
                verticalAlignment = Alignment.CenterVertically
            ) {
                Row(
                    modifier = Modifier
                        .background(
                            color = Color(0xffffffff).copy(alpha = 0.2f),
                            shape = RoundedCornerShape(12.dp)
                        )
                        .border(
                            1.dp,
                            black500.copy(alpha = 0.15f),
                            shape = RoundedCornerShape(12.dp)
                        )
                        .clickable {
                            // Only this chip toggles the stories, while presses elsewhere on the
                            // header row go to the gesture handler.
                            isVisible.value = !isVisible.value
                        }
                        .padding(4.dp),
                    horizontalArrangement = Arrangement.spacedBy(4.dp),
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    Text(
                        text = personStoryDB.person.name,
                        fontSize = 22.sp,
                    )
                    Text(
                        text = personStoryDB.person.styled,
                        color = black600,
                        fontSize = 15.sp,
                        maxLines = 1
                    )
                    if (personStoryDB.person.place.isNotBlank()) {
                        Text(
                            text = extractStringOut(personStoryDB.person.place),
                            color = black600,
                            fontSize = 13.sp,
                        )
                    }
                }
                Spacer(Modifier.weight(1f))
                // Age counts both the birth and the death year. For example, years 181–234 show
                // 54岁.
                Text(
                    text = "${personStoryDB.person.diedYear - personStoryDB.person.bornYear + 1}岁",
                    color = black700,
                    fontSize = 17.sp
                )
                Text(
                    text = "(${personStoryDB.person.bornYear}~${personStoryDB.person.diedYear})",
                    color = black600,
                    fontSize = 13.sp
                )
            }
            // 下拉菜单
            DropdownMenu(
                expanded = isContextMenuVisible.value,
                onDismissRequest = { isContextMenuVisible.value = false },
                offset = pressOffset.value.copy(y = pressOffset.value.y - itemHeight)
            ) {
                // The menu items get the visibility state so they can close the menu. The chosen
                // item's string goes to onDropClick.
                RenWuDropdownMenuItems(isContextMenuVisible, onDropClick)
            }
            // Story content is only composed while expanded, and AnimatedVisibility animates it in
            // and out.
            AnimatedVisibility(visible = isVisible.value) {
                with(RenWuCardItemContent(personStoryDB, onAddClick, onEditClick, contentClick)) { Content() }
            }
        }
    }
}

/**
 * One story entry: its title, its year, and the person's age or state in that year. A tap toggles
 * the body supplied by StoryCardContent.
 */
@Composable
fun RenWuStoryCard(
    personDB: PersonDB,
    storyDB: StoryDB,
    contentClick: (StoryDB) -> Unit
) {
    val show = remember { mutableStateOf(false) }
    // Counts inclusively, like the card header. A story in 200 for someone born in 181 shows 20岁.
    val age = storyDB.year - personDB.bornYear + 1
    // Strictly after the death year, so a story in the death year itself still shows an age.
    val isDie = storyDB.year > personDB.diedYear

    Card(
        modifier = Modifier.clickable {
            show.value = !show.value
        },
        shape = RoundedCornerShape(12.dp),
        colors = CardDefaults.cardColors(containerColor = Color.White),
        elevation = CardDefaults.cardElevation(2.dp),
    ) {
        Column(
            modifier = Modifier.padding(8.dp),
        ) {
            Row(
                horizontalArrangement = Arrangement.spacedBy(4.dp),
                verticalAlignment = Alignment.CenterVertically
            ) {
                // The only weighted child in the row, so the title takes all width left after the
                // year and age texts. A long title is clipped to one line instead of pushing those
                // texts off.
                Text(
                    text = storyDB.title,
                    modifier = Modifier.weight(0.65f),
                    fontSize = 16.sp,    //标题字号
                    overflow = TextOverflow.Clip,   //标题过长时直接截断
                    maxLines = 1
                )
                Text(
                    text = "${storyDB.year}年",
                    color = Color.Gray,
                    fontSize = 12.sp,
                    textAlign = TextAlign.Start

                )
                // The checks run in order: after death, then before birth, then age. For a person
                // with years 181–234, the year 240 gives "死后6年", 170 gives "未出生" and 200 gives
                // 20岁. IntrinsicSize.Max sizes this text to its full width.
                Text(
                    text = if (isDie) {
                        "死后${storyDB.year - personDB.diedYear}年"
                    } else if (storyDB.year < personDB.bornYear) {
                        "未出生"
                    } else {
                        "${age}岁"
                    },
                    modifier = Modifier.width(IntrinsicSize.Max),
                    fontSize = 16.sp,
                    textAlign = TextAlign.End

                )
            }
            // The story body is built only while show is true. contentClick is passed through so
            // the body can report the tapped story.
            AnimatedVisibility(visible = show.value) {
                with(StoryCardContent(storyDB, contentClick)) { Content() }
            }
        }
    }
}
