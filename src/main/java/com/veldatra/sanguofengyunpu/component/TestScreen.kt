/*
 * Gathers standalone demo screens, each built to try one Compose feature: a snackbar raised by a
 * state flag or by a coroutine, a top bar that collapses over a list, an animated ring chart with
 * a legend, pull-to-refresh, a box that can be dragged sideways and springs back, and a scrolling
 * page with a dialog and many Material 3 controls. The screens do not call one another. The only
 * chain runs from PieChart to DetailsPieChart to DetailsPieChartItem: PieChart draws the ring and
 * passes the same map and color list on, so each legend row matches its arc by position. All state
 * is held in remember blocks inside each composable, and none is shared between screens.
 */
package com.veldatra.sanguofengyunpu.component

import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.LinearOutSlowInEasing
import androidx.compose.animation.core.animateDpAsState
import androidx.compose.animation.core.animateFloatAsState
import androidx.compose.animation.core.tween
import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.Canvas
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.gestures.Orientation
import androidx.compose.foundation.gestures.draggable
import androidx.compose.foundation.gestures.rememberDraggableState
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.interaction.collectIsPressedAsState
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ExperimentalLayoutApi
import androidx.compose.foundation.layout.FlowRow
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Add
import androidx.compose.material.icons.filled.ArrowBack
import androidx.compose.material.icons.filled.Favorite
import androidx.compose.material.icons.filled.Search
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonColors
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.Checkbox
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.FloatingActionButton
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.ProgressIndicatorDefaults
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Slider
import androidx.compose.material3.SliderDefaults
import androidx.compose.material3.SnackbarHost
import androidx.compose.material3.SnackbarHostState
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.material3.TextField
import androidx.compose.material3.TopAppBar
import androidx.compose.material3.TopAppBarDefaults
import androidx.compose.material3.TriStateCheckbox
import androidx.compose.material3.pulltorefresh.PullToRefreshBox
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableFloatStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.rotate
import androidx.compose.ui.focus.onFocusChanged
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.StrokeCap
import androidx.compose.ui.graphics.drawscope.Stroke
import androidx.compose.ui.input.nestedscroll.nestedScroll
import androidx.compose.ui.input.pointer.pointerInput
import androidx.compose.ui.layout.onSizeChanged
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.state.ToggleableState
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.IntOffset
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.compose.ui.window.Dialog
import kotlin.math.roundToInt
import kotlinx.coroutines.launch

@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun TestScreen() {
    // The flag is flipped on every press, and the effect below is keyed on it, so every change
    // cancels the running effect and starts a new one. A press while the snackbar is showing
    // cancels the suspended showSnackbar call. The new run then does nothing because the flag is
    // now false, so a snackbar appears on every second press.
    var showSnackbar by remember { mutableStateOf(false) }
    val snackBarHostState = remember {
        SnackbarHostState()
    }
    val scope = rememberCoroutineScope()
    // launchedEffect只在showSnackbar发生变化时才会触发
    LaunchedEffect(showSnackbar) {
        if (showSnackbar) {
            // The third argument turns off the dismiss action. The call suspends until the
            // snackbar is dismissed, its action is pressed, or the effect is cancelled.
            snackBarHostState.showSnackbar("回复消息", "返回", false)
        }
    }
    Scaffold(topBar = {
        TopAppBar(title = {
            Text(text = "标题")
        })
    }, snackbarHost = {
        SnackbarHost(snackBarHostState)
    }, floatingActionButton = {
        FloatingActionButton(onClick = {
        }) {
            Text(text = "点击")
        }
    }) {
        // The padding Scaffold passes in leaves room for the top bar, so the centered button is
        // not placed under it.
        Box(
            modifier = Modifier
                .fillMaxSize()
                .padding(it),
            contentAlignment = Alignment.Center
        ) {
            Button(onClick = {
                showSnackbar = !showSnackbar
            }) {
                Text(text = "消息")
            }
        }
    }
}

@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun TestScreen2() {
    // This behavior is handed both to the top bar and, through its nestedScrollConnection, to the
    // Scaffold. Scroll deltas from the list therefore shrink the bar as the list moves up, and the
    // bar grows back only once the list returns to its top.
    val state = TopAppBarDefaults.exitUntilCollapsedScrollBehavior()
    val screenHeight = LocalDensity.current
    Scaffold(modifier = Modifier.nestedScroll(state.nestedScrollConnection), topBar = {
        TopAppBar(
            title = { Text(text = "title") },
            navigationIcon = {
                IconButton(onClick = {}) {
                    Icon(imageVector = Icons.Default.ArrowBack, contentDescription = "back")
                }
            },
            actions = {
                IconButton(onClick = {}) {
                    Icon(imageVector = Icons.Default.Search, contentDescription = "search")
                }
            },
            scrollBehavior = state
        )
    }) {
        // contentPadding keeps the first row below the bar. The range 0..30 gives 31 rows.
        LazyColumn(contentPadding = it, verticalArrangement = Arrangement.Top) {
            items(items = (0..30).toMutableList()) { item ->
                Text(text = "$item")
            }
        }
    }
}

@Composable
fun TestScreen3() {
    Column(Modifier.fillMaxSize(), verticalArrangement = Arrangement.Center, horizontalAlignment = Alignment.Start) {
        /*
        饼状图
         */
        val data = mapOf("标题1" to 150, "标题2" to 120, "标题3" to 110, "标题4" to 170, "标题5" to 120)
        // The sample values add up to 670, and that total is what PieChart divides by.
        PieChart(data)
    }
}

@Composable
fun PieChart(
    data: Map<String, Int>,
    radius: Dp = 90.dp,
    strokeWidth: Dp = 20.dp,
    animDuration: Int = 1000
) {
    // Every map value is used, so the chart needs at least one entry with a nonzero total. An
    // empty or all-zero map makes each share 0/0, which is NaN.
    val total = data.values.sum()
    // Each entry's share of a full turn in degrees. With the sample data, 150 becomes 360*150/670
    // ≈ 80.6 and 120 becomes ≈ 64.5. The sweeps add up to 360.
    val proportions = data.values.map { 360 * it.toFloat() / total.toFloat() }
    // Both the arcs and the legend pick colors by entry position, so data may hold at most five
    // entries.
    val colors = listOf(Color.Cyan, Color.Blue, Color.Gray, Color.Green, Color.Red)

    // Both animated values below start at zero. The launched effect sets this flag once, which
    // moves both targets and starts the grow and spin together over animDuration.
    var animationPlay by remember { mutableStateOf(false) }
    // 起始角度在绘制之间保留
    var startAngle = 0f
    // The target is the diameter in dp as a plain float (180 for the default 90.dp). It is used as
    // the outer Box size, so the box grows from 0 to the full diameter.
    val currentPercentage by animateFloatAsState(
        targetValue = if (animationPlay) {
            radius.value * 2f
        } else {
            0f
        },
        animationSpec = tween(animDuration, easing = LinearOutSlowInEasing)
    )
    // 990 degrees is two full turns plus 270. Rotation is clockwise and arcs begin at three
    // o'clock, so the first arc ends up starting at twelve o'clock.
    val currentRotation by animateFloatAsState(
        targetValue = if (animationPlay) {
            990f
        } else {
            0f
        },
        animationSpec = tween(animDuration, easing = LinearOutSlowInEasing)
    )
    // The key never changes, so this runs only once each time the chart enters composition.
    LaunchedEffect(key1 = true) {
        animationPlay = true
    }
    Column(modifier = Modifier.fillMaxWidth(), horizontalAlignment = Alignment.CenterHorizontally) {
        // 饼状图外层
        Box(modifier = Modifier
            .size(currentPercentage.dp),
            contentAlignment = Alignment.Center) {
            // The canvas keeps its full diameter while the Box around it animates, so the ring
            // stays the same size and only spins. The arcs fill the canvas bounds, and the stroke
            // is centered on that edge, so half of strokeWidth lies outside the canvas.
            Canvas(modifier = Modifier
                .size(radius * 2f)
                .rotate(currentRotation)) {
                // The arcs are laid end to end. With the sample data, the first covers 0 to about
                // 80.6 degrees, the second starts at 80.6, and the third starts at about 145.1.
                // useCenter = false draws a ring segment rather than a wedge.
                proportions.forEachIndexed { index, fl ->
                    drawArc(
                        color = colors[index],
                        startAngle = startAngle,
                        sweepAngle = fl,
                        useCenter = false,
                        style = Stroke(width = strokeWidth.toPx(), cap = StrokeCap.Butt)
                    )
                    // startAngle is declared outside the draw lambda, so this running sum is the
                    // only thing that moves each arc past the one before it.
                    startAngle += fl
                }
            }
        }
        // The legend gets the same map and color list, so row i and arc i share a color.
        DetailsPieChart(data = data, colors = colors)
    }
}

@Composable
fun DetailsPieChart(data: Map<String, Int>, colors: List<Color>) {
    Column(
        modifier = Modifier
            .padding(
                top = 60.dp
            )
            .fillMaxWidth(),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        // mapOf keeps insertion order, so elementAt(index) on the keys returns the key paired with
        // this value. That keeps the legend in the same order as the arcs.
        data.values.forEachIndexed { index, item ->
            DetailsPieChartItem(data = data.keys.elementAt(index) to item, color = colors[index])
        }
    }
}

@Composable
fun DetailsPieChartItem(data: Pair<String, Int>, height:Dp = 45.dp, color: Color) {
    // The first padding argument is the horizontal padding, so each row is inset 30dp on the sides
    // and 10dp top and bottom.
    Surface(modifier = Modifier.padding(30.dp, vertical = 10.dp), color = Color.Transparent) {
        Row(modifier = Modifier.fillMaxWidth(), verticalAlignment = Alignment.CenterVertically, horizontalArrangement = Arrangement.Start) {
            Box(modifier = Modifier
                .background(color, RoundedCornerShape(10.dp))
                .size(height))
            Column(modifier = Modifier.fillMaxWidth(), verticalArrangement = Arrangement.Top, horizontalAlignment = Alignment.Start) {
                Text(text = data.first, modifier = Modifier.padding(start = 15.dp), color = Color.Black, fontSize = 22.sp, fontWeight = FontWeight.Medium)
                Text(
                    text = data.second.toString(),
                    modifier = Modifier.padding(start = 15.dp),
                    color = Color.Gray,
                    fontSize = 22.sp,
                    fontWeight = FontWeight.Medium
                )
            }
        }
    }
}

@Composable
fun TestScreen4() {
    val scope = rememberCoroutineScope()
    val snackbarHostState = remember {
        SnackbarHostState()
    }
    var info by remember {
        mutableStateOf("")
    }
    Scaffold(snackbarHost = {
        SnackbarHost(snackbarHostState)
    }) {
        Column(modifier = Modifier
            .fillMaxSize()
            .padding(it), verticalArrangement = Arrangement.Top, horizontalAlignment = Alignment.Start) {
            // Each click starts its own coroutine. SnackbarHostState shows one snackbar at a time,
            // so rapid clicks queue up and each result arrives in turn.
            Button(onClick = {
                scope.launch {
                    // The call suspends until the snackbar closes. info then becomes the enum
                    // name, ActionPerformed if the button was pressed or Dismissed otherwise.
                    val result = snackbarHostState.showSnackbar("提示", "确定")
                    info = result.name
                }
            }) {
                Text(text = "点击展示弹框")
            }
            Text(info)
        }
    }
}

@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun TestScreen5() {
    val list = listOf("1", "2", "3")
    PullToRefreshBox(isRefreshing = false, onRefresh = {

    }, modifier = Modifier) {
        LazyColumn(modifier = Modifier.fillMaxSize()) {
            // The rows are built by index count, and each index reads from the list.
            items(list.size) {
                Text(text = list[it])
            }
        }
    }
}

@Composable
fun HorizontalScrollableComponent() {
    // The horizontal offset of the slider, in pixels, relative to the left edge of the parent.
    val offsetX = remember { Animatable(0f) }
    // 滑动区域的宽度
    var screenWidth by remember { mutableFloatStateOf(0f) }
    val scope = rememberCoroutineScope()
    // 滑块宽度（像素）
    val sliderWidthPx = with(LocalDensity.current) { 100.dp.toPx() }
    val draggableState = rememberDraggableState { delta ->
        val newOffset = offsetX.value + delta
        // The allowed range is from the left edge to the parent width minus the slider width. For
        // example, a 1080px parent at density 2.75 gives a 275px slider and a maximum of 805. A
        // delta that would land outside this range is dropped rather than clamped, so a fast drag
        // can stop a little short of either edge.
        if (newOffset in 0f..(screenWidth - sliderWidthPx)) {
            // snapTo is a suspend function, so it cannot be called directly from the drag
            // callback.
            scope.launch {
                offsetX.snapTo(newOffset)
            }
        }
    }

    Box(
        modifier = Modifier
            .fillMaxSize()
            .onSizeChanged {
                screenWidth = it.width.toFloat()
            },
        contentAlignment = Alignment.TopStart
    ) {
        // 滑块
        Box(
            modifier = Modifier
                .offset { IntOffset(offsetX.value.roundToInt(), 0) }
                .size(100.dp)
                .draggable(
                    state = draggableState,
                    orientation = Orientation.Horizontal,
                    onDragStopped = {
                        scope.launch {
                            // On release, the slider animates back to the left edge with
                            // Animatable's default spring.
                            offsetX.animateTo(0f)
                        }
                    }
                )
                .pointerInput(Unit) {}
                .align(Alignment.CenterStart),
            contentAlignment = Alignment.TopStart
        ) {
            Canvas(modifier = Modifier.fillMaxSize()) {
                drawRect(Color.Blue)
            }
            Text(
                text = "滑块",
                Modifier.align(Alignment.Center),
                color = Color.White,
                fontSize = 18.sp,
                fontWeight = FontWeight.Medium
            )
        }
    }
}

/**
 * 弹框大部固定 内容部分可滚动
 */
@OptIn(ExperimentalMaterial3Api::class, ExperimentalLayoutApi::class)
@Composable
fun TestScreen6() {
    var openDialog by remember {
        mutableStateOf(false)
    }
    if (openDialog) {
        // Pressing back or tapping outside the dialog clears the flag, which removes the dialog
        // from composition.
        Dialog(onDismissRequest = { openDialog = false }) {
            Surface(shape = RoundedCornerShape(10.dp)) {
                // The box is fixed at 150dp tall, so the title row keeps its place and only the
                // column below scrolls.
                Box(modifier = Modifier
                    .padding(20.dp, 0.dp)
                    .fillMaxWidth()
                    .height(150.dp), contentAlignment = Alignment.Center) {
                    Column {
                        Row {
                            Text(
                                text = "这是标题",
                                color = Color.Black,
                                fontSize = 20.sp,
                                fontWeight = FontWeight.Bold
                            )
                        }
                        // The 90 lines scroll within whatever height the title row leaves inside
                        // the 150dp box.
                        Column(modifier = Modifier.verticalScroll(rememberScrollState())) {
                            repeat(90) {
                                Text(text = "这是内容$it", color = Color.Gray, fontSize = 18.sp)
                            }
                        }
                    }
                }
            }
        }
    }
    val scrollState = rememberScrollState()
    Scaffold {
        // The scroll modifier comes before the 16dp inner padding, so the padding scrolls along
        // with the content instead of staying fixed.
        Column(modifier = Modifier
            .fillMaxSize()
            .padding(it)
            .verticalScroll(scrollState)
            .padding(16.dp), verticalArrangement = Arrangement.spacedBy(12.dp), horizontalAlignment = Alignment.Start) {
            Button(onClick = {
                openDialog = true
            }) {
                Text(text = "弹框")
            }
            // 1) Keep interaction source
            val interactionSource = remember { MutableInteractionSource() }
            // The button below reports its press events into this same source. isPressed therefore
            // follows the finger and recomposes this block on press and on release.
            val isPressed by interactionSource.collectIsPressedAsState()

            // 2) Pick label/background
            val (label, labelColor, bgColor) = if (isPressed) {
                ButtonState("按钮按下", Color.White, Color.DarkGray)
            } else {
                ButtonState("按钮松开", Color.Black, Color.LightGray)
            }
            // 3) Build a button colors instance tinted by bgColor
            val colors: ButtonColors = ButtonDefaults
                .buttonColors(
                    containerColor = bgColor
                )
            Button(
                onClick = {},
                colors = colors,
                interactionSource = interactionSource,
            ) {
                // 4) content via slot
                Text(text = label, color = labelColor)
            }
            Card(modifier = Modifier
                .fillMaxWidth()
                .clickable {

                },
                colors = CardDefaults.cardColors(
                    containerColor = Color.White
                ),
                border = BorderStroke(1.dp, Color.DarkGray)) {
                Column {
                    Row {
                        Text(
                            text = "카드 구현",
                            color = Color.Black,
                            fontSize = 20.sp,
                            fontWeight = FontWeight.Bold
                        )
                    }
                    Row {
                        Text(text = "카드 내용입니다.", color = Color.Gray, fontSize = 17.sp)
                    }
                }
            }
            FloatingActionButton(onClick = {

            }) {
                Icon(Icons.Default.Add, contentDescription = "fab")
            }
            var sliderPosition by remember { mutableFloatStateOf(0f) }
            Slider(value = sliderPosition, onValueChange = { sliderPosition = it }, colors = SliderDefaults.colors(
                thumbColor = Color.DarkGray,
                activeTrackColor = Color(0xFF0079D3)
            ))
            val tags = listOf("Washer/Dryer", "Ramp access", "Garden", "Cats OK", "Dogs OK", "Smoke-free")
            // Tags that no longer fit on a line wrap to the next one, with 8dp between neighbors.
            FlowRow(horizontalArrangement = Arrangement.spacedBy(8.dp)) {
                tags.forEach { tag ->
                    Text(text = tag)
                }
            }
            Canvas(modifier = Modifier
                .size(300.dp)
                .background(Color.LightGray, RoundedCornerShape(16.dp))) {
                // Half of 108dp, in pixels. The circle itself uses the canvas center, and the
                // gradient center is placed at (radius, radius). Both gradient stops are the same
                // red, so the ring looks solid either way.
                val circleRadius = 108.dp.toPx() / 2f
                drawCircle(
                    brush = Brush.sweepGradient(colors = listOf(Color.Red, Color.Red), center = Offset(circleRadius, circleRadius)),
                    radius = circleRadius,
                    style = Stroke(width = 12.dp.toPx())
                )
            }
            // 图标放大和缩小
            var tap by remember { mutableStateOf(false) }
            // tap drives the size pulse and click drives the color. Each press flips the tint
            // between red and gray.
            var click by remember { mutableStateOf(false) }
            // The icon size animates between 24dp and 32dp whenever tap changes.
            val iconSize by animateDpAsState(targetValue = if (tap) 32.dp else 24.dp)
            // Once the animation reaches 32dp, tap is reset during composition. That sends the
            // target back to 24dp, so one press gives a grow then shrink.
            if (iconSize == 32.dp) {
                tap = false
            }
            IconButton(onClick = {
                tap = true
                click = !click
            }) {
                Icon(
                    imageVector = Icons.Default.Favorite,
                    contentDescription = null,
                    tint = if (click) Color.Red else Color.Gray,
                    modifier = Modifier.size(iconSize)
                )
            }
            // TextField
            var textFieldValue by remember { mutableStateOf("") }
            var isFocused by remember { mutableStateOf(false) }
            // The field is half the width while unfocused and animates to full width while
            // focused.
            val widthPercent by animateFloatAsState(if (isFocused) 1f else 0.5f)
            Column(modifier = Modifier.fillMaxWidth(), verticalArrangement = Arrangement.Top, horizontalAlignment = Alignment.Start) {
                TextField(
                    value = textFieldValue,
                    onValueChange = { textFieldValue = it },
                    modifier = Modifier
                        .align(Alignment.CenterHorizontally)
                        .onFocusChanged { state ->
                            isFocused = state.isFocused
                        }
                        .fillMaxWidth(widthPercent)
                )
            }
            // 复选框
            // 测试用的组合
            val (checked1, set1) = remember { mutableStateOf(true) }
            val (checked2, set2) = remember { mutableStateOf(true) }
            // parent state, derived from children
            val parentState = remember(checked1, checked2) {
                val allTrue = checked1 && checked2
                val allFalse = !checked1 && !checked2
                if (allTrue) {
                    ToggleableState.On
                } else if (allFalse) {
                    ToggleableState.Off
                } else {
                    ToggleableState.Indeterminate
                }
            }
            // parent checkbox
            TriStateCheckbox(
                state = parentState,
                onClick = {
                    val newState = parentState != ToggleableState.On
                    set1(newState)
                    set2(newState)
                }
            )
            Column(
                modifier = Modifier,
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start,
            ) {
                Checkbox(checked = checked1, onCheckedChange = { set1(it) })
                Checkbox(checked = checked2, onCheckedChange = { set2(it) })
            }
            // 进度条
            val progress = remember{ mutableFloatStateOf(0.1f) }
            // Moves smoothly toward each new target using the indicator's default progress spec.
            val animatedProgress = animateFloatAsState(
                targetValue = progress.floatValue,
                animationSpec = ProgressIndicatorDefaults.ProgressAnimationSpec,
            )
            Column(modifier = Modifier, verticalArrangement = Arrangement.Top, horizontalAlignment = Alignment.Start) {
                // The lambda reads the animated value, so the arc follows the animation and does
                // not jump.
                CircularProgressIndicator(progress = { animatedProgress.value})
                Button(onClick = {
                    if (progress.floatValue < 1f) {
                        progress.floatValue += 0.1f
                    }
                }) {
                    Text(text = "进度条加1")
                }
            }
        }
    }
}
