/*
 * Starts the app, picks its first screen and hosts a map editor for territories by year.
 * MainActivity registers the ad SDK's privacy controller, initialises the shared NewViewModel, and
 * chooses a start route from its consent and splash-ad flags. NavHostScreen maps route strings to
 * screens and takes its NavController from the view model, which the activity sets first.
 * MapScreen draws each separatist's districts for the chosen year as tinted polygons with a name
 * marker, and turns taps on polygons or place markers into ownership moves that are written back
 * on Dispatchers.IO. WebViewScreen shows one URL in a WebView.
 */
package com.veldatra.sanguofengyunpu

import android.content.Context
import android.os.Bundle
import android.util.Log
import android.webkit.WebView
import android.webkit.WebViewClient
import androidx.compose.foundation.horizontalScroll
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Slider
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableFloatStateOf
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.toArgb
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.compose.ui.viewinterop.AndroidView
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.activity.viewModels
import androidx.navigation.compose.rememberNavController
import androidx.navigation.compose.NavHost
import androidx.navigation.compose.composable
import com.kc.openset.ad.base.bridge.utils.GlobalConfigBridge
import com.veldatra.sanguofengyunpu.component.DialogContent
import com.veldatra.sanguofengyunpu.entity.api.OSETCustomControllerImpl
import com.veldatra.sanguofengyunpu.component.MyOutlinedTextField
import com.veldatra.sanguofengyunpu.entity.map.Separatist
import com.veldatra.sanguofengyunpu.screen.dialog.ColorSelectDialog
import com.tencent.tencentmap.mapsdk.maps.CameraUpdateFactory
import com.tencent.tencentmap.mapsdk.maps.MapView
import com.tencent.tencentmap.mapsdk.maps.model.LatLng
import com.tencent.tencentmap.mapsdk.maps.model.Marker
import com.tencent.tencentmap.mapsdk.maps.model.MarkerOptions
import com.tencent.tencentmap.mapsdk.maps.model.Polygon
import com.tencent.tencentmap.mapsdk.maps.model.PolygonOptions
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/**
 * 启动界面：持有视图模型，初始化数据后显示 NavHostScreen（主界面）
 */
class MainActivity : ComponentActivity() {

    /**
     * The viewModels() delegate ties this instance to the activity, so it outlives configuration
     * changes; the same object is handed to every route below.
     */
    private val newViewModel: NewViewModel by viewModels()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // 广告 SDK 读取设备信息前询问的隐私控制
        GlobalConfigBridge.setCustomController(OSETCustomControllerImpl())
        // Must run before the start route is chosen, because _agree and _startAdIsOpen are read on
        // the next line.
        newViewModel.modelInit(applicationContext)
        // 未同意隐私政策时先进入隐私合规，开启开屏广告时先进入开屏广告
        val props = if (!newViewModel._agree) "隐私合规" else if (newViewModel._startAdIsOpen) "开屏广告" else "主界面"
        setContent {
            // rememberNavController returns the same controller on every recomposition; it is
            // stored on the view model before NavHostScreen runs, because NavHostScreen reads it
            // from there rather than taking it as a parameter.
            newViewModel.navController = rememberNavController()
            NavHostScreen(newViewModel, props)
        }
    }
}

@Composable
fun NavHostScreen(
    newViewModel: NewViewModel,
    props: String = "主界面"
) {
    val navController = newViewModel.navController

    // startDestination is read when the graph is first built, so props must equal one of the route
    // strings below, e.g. "隐私合规" when consent is missing.
    NavHost(navController, startDestination = props) {
        composable("主界面") { mainScreen(newViewModel) }
        composable("隐私合规") { privacyScreen(newViewModel) }

        composable("剧情") { plotScreen() }

        composable("人物") { characterScreen(newViewModel) }

        composable("台词") { dialogueScreen(newViewModel) }

        composable("三国年轮") { yearScreen(newViewModel) }
        composable("三国年轮播放") { yearPlaybackScreen(newViewModel) }

        composable("留言记录") { messageScreen(newViewModel) }

        composable("制作年轮") { makeYearScreen(newViewModel) }
        composable("我的年轮") { myYearScreen(newViewModel) }

        composable("云端年轮") { cloudYearScreen(newViewModel) }

        composable("百科") { encyclopediaScreen(newViewModel) }

        // The {url} placeholder makes the rest of the path a navigation argument; the whole back
        // stack entry goes to webScreen to read it.
        composable(
            route = "网站/{url}",
        ) { webScreen(it) }

        composable("开屏广告") { splashAdScreen(newViewModel) }
        composable("激励视频广告") { rewardAdScreen(newViewModel) }

        composable("地图") { mapRoute(newViewModel) }

        composable("三国志书") { bookScreen(newViewModel) }
    }
}

@Composable
fun WebViewScreen(url: String) {
    // The factory runs only when the WebView is first created, so the page loads once; a later
    // recomposition with a different url does not reload it.
    Scaffold(modifier = Modifier.fillMaxSize()) { innerPadding ->
        AndroidView(
            modifier = Modifier
                .fillMaxSize()
                .padding(innerPadding),
            factory = { context ->
                WebView(context).apply {
                    // Setting a WebViewClient keeps link clicks inside this WebView instead of
                    // handing them to an external browser.
                    webViewClient = WebViewClient()
                    loadUrl(url)
                }
            }
        )
    }
}

@Composable
fun MapScreen(
    newViewModel: NewViewModel,
) {
    // State here falls into two groups: Compose state that drives the UI and the redraw effects,
    // and plain remembered lists that hold the map objects drawn so far, so they can be removed
    // before the next redraw.
    val context = LocalContext.current
    val allSeparatist by newViewModel.allSeparatist.collectAsState() //所有势力
    // Inclusive range of 91 years; the year buttons clamp to it, and the screen opens on 190.
    val mapRange = 190..280 //年份范围
    val year = remember { mutableIntStateOf(mapRange.first) } //当前年份
    val nameIndex = remember { mutableIntStateOf(0) } //当前选择的势力
    val zoom = remember { mutableFloatStateOf(0f) } //地图缩放等级
    // Never read for its value; it is only a key of the redraw effect, so changing it forces the
    // map to be redrawn even when year and data are unchanged.
    val need_update = remember { mutableIntStateOf(0) } //是否需要刷新
    // Plain lists, not state: adding to them causes no recomposition, and they only exist to keep
    // the handles returned by the map.
    val allPolygon = remember { mutableListOf<Polygon>() } //当前地图所有多边形
    val showAddDialog = remember { mutableStateOf(false) } //是否显示添加势力对话框
    val addName = remember { mutableStateOf("") } //添加的势力名称

    //当前年份的势力名称列表
    val nameList = allSeparatist.filter { it.year == year.value }.map { it.name } //当前年份的势力名称列表
    //是否显示设置颜色对话框
    val showSetColor = remember { mutableStateOf(false) } //是否显示设置颜色对话框

    //是否设置文字标题
    val setTitleWindow = remember { mutableStateOf(false) } //是否设置文字标题
    //是否打开地点标注
    val openPlaceMarker = remember { mutableStateOf(false) } //是否打开地点标注


    //势力名称marker
    val allSeparatistMarker = remember { mutableListOf<Marker>() } //所有势力名称marker
    //地点marker
    val allMarker = remember { mutableListOf<Marker>() } //所有地点marker

    // Callbacks below launch database work on Dispatchers.IO in this scope, so that work is
    // cancelled when MapScreen leaves composition.
    val coroutineScope = rememberCoroutineScope()
    //首次打开地图时下载默认地区数据并添加汉末割据势力，之后从数据库读取地区数据
    LaunchedEffect(Unit) {
        // A missing key reads as "否", so the default data is loaded only on the very first
        // opening; later openings load the saved map data through initMap.
        if (newViewModel.keyValueStorage.getString("默认地区数据", "否") == "否") {
            // Stored before the download starts, so opening the map again while it runs adds nothing twice.
            newViewModel.keyValueStorage.putString("默认地区数据", "是")
            newViewModel.initMapSeparatist()
            newViewModel.addDefaultMapPlaceData()
        } else {
            newViewModel.initMap()
        }
    }
    //换年份后当前选择的势力回到第一个
    LaunchedEffect(year.value) { nameIndex.value = 0 }
    // The confirm action passes dismissAddDialog to the helper, so the dialog closes from the IO
    // coroutine rather than at the moment of the tap.
    if (showAddDialog.value) {
        val dismissAddDialog = { showAddDialog.value = false }
        DialogContent(title = "添加势力", onDismiss = dismissAddDialog, onConfirm = {
            coroutineScope.launch(Dispatchers.IO) {
                insertSeparatistAndDismiss(newViewModel, addName, year, dismissAddDialog, need_update)
            }
        }) {
            MyOutlinedTextField(value = addName.value,
                label = "名称",
                onValueChange = { addName.value = it })
        }
    }
    //设置颜色
    if (showSetColor.value) {
        // The chosen colour goes to the helper with nameList and nameIndex, which together
        // identify the selected separatist for the current year.
        ColorSelectDialog(onDismiss = { showSetColor.value = false }, onSelect = { color ->
            coroutineScope.launch(Dispatchers.IO) {
                updateSeparatistColor(
                    nameList,
                    color,
                    newViewModel,
                    allSeparatist,
                    nameIndex,
                    year,
                    need_update
                )
            }
        })
    }
    //地图
    val view = remember { MapView(context) }
    //地图的生命周期绑定
    DisposableEffect(Unit) {
        // onStart runs once when the screen enters composition; the MapViewDisposer returned here
        // is what the effect runs when the screen leaves.
        view.onStart()
        MapViewDisposer(view)
    }
    // Remembered with the view, so the effect keyed on map below runs its listener setup once for
    // the life of the screen.
    val map = remember { view.map }
    DisposableEffect(map) {
        map.run {
            // 启用多infoWindow共存模式
            enableMultipleInfowindow(true)
            // 关闭地图POI
            setPoisEnabled(false)
            setBaseMapEnabled(true)

            addOnMapLoadedCallback {
                Log.e("腾讯地图", "地图加载成功")
            }
            setOnMapPoiClickListener {
                Log.e("腾讯地图", it.name)
            }
            // The camera listener writes the zoom level into zoom, which the bottom slider shows,
            // so pinch zoom and the slider stay in step.
            setOnCameraChangeListener(CameraZoomListener(zoom))
            // 势力名称与地点标注共用的信息窗口
            setInfoWindowAdapter(MapInfoWindowAdapter(context))
            setOnPolygonClickListener { polygon, pointLatLng ->
                val allSeparatistName =
                    allSeparatist.filter { it.year == year.value }.map { it.name }
                // "设置文字" arms a one-shot mode: the next polygon tap sets the selected separatist's
                // title position at the tapped point instead of moving territory, and the flag is
                // cleared first so the tap after that moves territory again.
                if (setTitleWindow.value) {
                    setTitleWindow.value = false
                    coroutineScope.launch(Dispatchers.IO) {
                        updateSeparatistLatLng(
                            allSeparatistName,
                            pointLatLng,
                            newViewModel,
                            allSeparatist,
                            nameIndex,
                            year,
                            need_update
                        )
                    }
                    return@setOnPolygonClickListener
                }
                //点击后的处理，有两点，一个是将选择的多边形从当前势力的集合中移除，一个是选择一个势力后，将包含到当前势力的集合中
                //此时是一个选择的势力，一个原来的势力
                var oldSeparatist: Separatist? = null
                var newSeparatist: Separatist? = null
                //寻找所有的势力列表，直到找到包含选择的这个区域的势力 并且 选择的势力名字包含在当前选择的势力名称列表中
                for (separatist in allSeparatist) {
                    if (separatist.year == year.value) {
                        if (separatist.placeList.contains(polygon.tag)) {
                            if (oldSeparatist == null) {
                                Log.e("腾讯地图", "旧 ${separatist.name}")
                                oldSeparatist = separatist
                            }
                        }
                        if (separatist.name == allSeparatistName[nameIndex.value]) {
                            if (newSeparatist == null) {
                                Log.e("腾讯地图", "新 ${separatist.name}")
                                newSeparatist = separatist
                            }
                        }

                        if (oldSeparatist != null && newSeparatist != null)
                            break
                    }
                }
                // Example: in 190, A owns district "x" and B is selected; tapping x removes "x"
                // from A and adds it to B. Tapping a district B already owns changes nothing,
                // because the names match.
                if (oldSeparatist != null && newSeparatist != null && oldSeparatist.name != newSeparatist.name) {
                    val oldPlaceList = oldSeparatist.placeList.toMutableList()
                    val newPlaceList = newSeparatist.placeList.toMutableList()
                    oldPlaceList.remove(polygon.tag)
                    newPlaceList.add(polygon.tag.toString())
                    // The new lists are assigned onto the objects held in allSeparatist before the
                    // IO write, so the in-memory data shows the move at once; the helper then
                    // persists both separatists.
                    oldSeparatist.placeList = oldPlaceList
                    newSeparatist.placeList = newPlaceList

                    coroutineScope.launch(Dispatchers.IO) {
                        updateSeparatistPair(
                            newViewModel,
                            oldSeparatist,
                            newSeparatist,
                            need_update
                        )
                    }
                }
            }
            // Same move as for polygons, keyed on marker.snippet, which holds the district id
            // given to place markers. Without a break, a later separatist that also lists the id
            // replaces oldSeparatist.
            setOnMarkerClickListener { marker ->
                //先找到包含当前点击的marker的势力，再找到当前选择的势力，然后替换
                var oldSeparatist: Separatist? = null
                var newSeparatist: Separatist? = null
                val allSeparatistName = allSeparatist.filter { it.year == year.value }.map { it.name }
                for (separatist in allSeparatist) {
                    if (separatist.year != year.value) continue
                    if (separatist.placeList.contains(marker.snippet)) {
                        oldSeparatist = separatist
                    }
                    if (separatist.name == allSeparatistName[nameIndex.value])
                        newSeparatist = separatist

                    if (oldSeparatist != null && newSeparatist != null)
                        break
                }
                if (oldSeparatist != null && newSeparatist != null) {
                    val oldPlaceList = oldSeparatist.placeList.toMutableList()
                    val newPlaceList = newSeparatist.placeList.toMutableList()
                    oldPlaceList.remove(marker.snippet)
                    newPlaceList.add(marker.snippet)
                    oldSeparatist.placeList = oldPlaceList
                    newSeparatist.placeList = newPlaceList

                    coroutineScope.launch(Dispatchers.IO) {
                        updateSeparatistsAndRefresh(
                            newViewModel,
                            oldSeparatist,
                            newSeparatist,
                            need_update
                        )
                    }
                }

                // Returning true marks the click as handled by this listener.
                return@setOnMarkerClickListener true
            }
            NoOpDisposer()
        }
    }

    //绘制当前年份的势力区域和势力名称marker
    LaunchedEffect(need_update.value, year.value, allSeparatist, newViewModel.allDistricts) {
        // Any key change cancels the previous run and starts again; removing the old polygons and
        // title markers first keeps each district from being drawn twice.
        allPolygon.forEach { it.remove() }
        allPolygon.clear()
        allSeparatistMarker.forEach { it.remove() }
        allSeparatistMarker.clear()
        allSeparatist.forEach { separatist ->
            if (separatist.year == year.value) {
                // A district belongs to a separatist when its id is in placeList; a district can
                // hold several rings, and each ring becomes its own polygon.
                val allDistrict = newViewModel.allDistricts.filter {
                    separatist.placeList.contains(it.id)
                }
                allDistrict.forEach { districtEntity ->
                    districtEntity.polygon?.forEach { polygon ->
                        val area = map.addPolygon(
                            PolygonOptions().addAll(
                                doubleListToListLatLng(
                                    polygon
                                )
                            )
                        )
                        // Only the low 24 bits of fillColor are used, with alpha fixed at 85.
                        // Example: fillColor 0xFF0000 gives red 255, green 0, blue 0, so the ARGB
                        // is 0x55FF0000, a translucent red.
                        area.fillColor = separatist.fillColor.run {
                            Color(red = this shr 16 and 0xFF,
                                green = this shr 8 and 0xFF,
                                blue = this and 0xFF,
                                alpha = 85) //透明比例为 85（0~255） 85/255
                        }.toArgb()
                        // The district id as tag is what the polygon click handler looks up in
                        // placeList.
                        area.tag = districtEntity.id
                        allPolygon.add(area)
                    }

                }
                // One title marker for each separatist that holds a district
                if (allDistrict.isNotEmpty() && separatist.lat != null && separatist.lng != null) {
                    // Drawn only when the separatist holds at least one district in view and has a
                    // title position. Alpha 0 hides the marker icon, so only its info window with
                    // the name is seen.
                    val marker = map.addMarker(
                        MarkerOptions(
                            LatLng(
                                separatist.lat!!,
                                separatist.lng!!
                            )
                        ).apply {
                            this.viewInfoWindow(true)
                            this.title(separatist.name)
                            this.alpha(0f)
                            this.fastLoad(false)

                        })


                    // The info window is opened explicitly; enableMultipleInfowindow(true) above
                    // lets all these windows stay open together.
                    marker.showInfoWindow()
                    allSeparatistMarker.add(marker)
                }
            }
        }
    }

    //显示或移除地点标注
    LaunchedEffect(openPlaceMarker.value) {
        // Keyed only on the toggle, so place markers are built from allDistricts as it stands when
        // they are switched on.
        if (openPlaceMarker.value) {
            newViewModel.allDistricts.forEach {
                // Every district's locationId must match an entry in allLocations; otherwise !!
                // throws and the effect fails.
                val location = newViewModel.allLocations.find { l ->
                    l.id == it.locationId
                }!!
                val pos = LatLng(
                    location.lat,
                    location.lng
                )
                val placeMarker = map.addMarker(
                    MarkerOptions(pos).apply {
                        this.title(it.name)
                        // The snippet carries the district id that the marker click handler uses
                        // to find the owner.
                        this.snippet(it.id)
                    }
                )
                placeMarker.setInfoWindowEnable(true)
                placeMarker.showInfoWindow()
                allMarker.add(placeMarker)
            }
        } else {
            // Removing each marker takes it off the map; clearing the list drops the stale
            // handles.
            allMarker.forEach {
                it.remove()
            }
            allMarker.clear()
        }
    }


    Scaffold() { innerPadding ->
        Box(
            modifier = Modifier
                .fillMaxSize()
                .padding(bottom = innerPadding.calculateBottomPadding()),
            contentAlignment = Alignment.TopStart
        ) {

            // The factory returns the remembered MapView, so the same view keeps its map and
            // listeners across recompositions.
            AndroidView(factory = {
                view
            }, modifier = Modifier.fillMaxSize())


            Text(
                text = "${year.value}年",
                modifier = Modifier.padding(top = innerPadding.calculateTopPadding()),
                fontSize = 24.sp // 自定义字体大小
            )

            //势力选择
            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .horizontalScroll(rememberScrollState())
                    .padding(top = innerPadding.calculateTopPadding() + 32.dp),

                horizontalArrangement = Arrangement.spacedBy(8.dp) // 按钮之间的间距
            ) {
                // nameList is filtered from allSeparatist in the same order as the handlers'
                // allSeparatistName, so nameIndex points to the same separatist in both; the
                // selected button is drawn purple.
                nameList.forEachIndexed { index, name ->
                    Button(
                        onClick = { nameIndex.value = index }, colors = ButtonDefaults.buttonColors(
                            containerColor = Color(
                                if (nameIndex.value != index) 0xFF7986CB else 0xFFBA68C8
                            )
                        )
                    ) {
                        Text(name)
                    }
                }
            }
            //底部工具栏
            Column(
                modifier = Modifier
                    .align(Alignment.BottomCenter)
                    .fillMaxWidth()
                    .padding(horizontal = 12.dp),
                verticalArrangement = Arrangement.spacedBy(8.dp),
                horizontalAlignment = Alignment.Start
            ) {
                Row(
                    modifier = Modifier
                        .horizontalScroll(rememberScrollState()),
                    horizontalArrangement = Arrangement.spacedBy(8.dp)
                ) {
                    Button(
                        onClick = { showSetColor.value = true },
                    ) {
                        Text("选择颜色")
                    }
                    Button(
                        onClick = { setTitleWindow.value = true },
                        colors = ButtonDefaults.buttonColors(containerColor = if (setTitleWindow.value) Color(0xFFBA68C8) else ButtonDefaults.buttonColors().containerColor)
                    ) {
                        Text("设置文字")
                    }
                    Button(onClick = {
                        coroutineScope.launch(Dispatchers.IO) {
                            clearSeparatistLocation(
                                newViewModel,
                                nameList,
                                allSeparatist,
                                nameIndex,
                                year,
                                need_update
                            )
                        }
                    }) {
                        Text("重新设置")
                    }
                }
                Row(
                    modifier = Modifier
                        .horizontalScroll(rememberScrollState()),
                    horizontalArrangement = Arrangement.spacedBy(8.dp)
                ) {
                    Button(onClick = { openPlaceMarker.value = !openPlaceMarker.value }) {
                        if (openPlaceMarker.value) {
                            Text("关闭置顶")
                        } else {
                            Text("地点标注")
                        }
                    }
                    // Clamped at the lower bound: at 190, 189 is below the range, so the year
                    // stays 190.
                    Button(onClick = {

                        if (year.value - 1 < mapRange.first) {
                            year.value = mapRange.first
                        } else {
                            year.value--
                        }

                    }) {
                        Text("上一年")
                    }
                    Button(onClick = {
                        if (year.value + 1 > mapRange.last) {
                            year.value = mapRange.last
                        } else {
                            year.value++
                        }
                    }) {
                        Text("下一年")
                    }
                    // At 280 the target is clamped to 280, the same year, so the copy goes into
                    // the year being shown.
                    Button(onClick = {
                        var nextYear = year.value + 1
                        if (nextYear > mapRange.last) {
                            nextYear = mapRange.last
                        }
                        coroutineScope.launch(Dispatchers.IO) {
                            copySeparatistToNextYear(
                                nextYear, newViewModel, allSeparatist, year, need_update
                            )
                        }
                    }) {
                        Text("右滑")
                    }
                    Button(onClick = {
                        coroutineScope.launch(Dispatchers.IO) {
                            mapScreenDeleteYearSeparatists(
                                newViewModel, allSeparatist, year, need_update
                            )
                        }
                    }) {
                        Text("逐年")
                    }
                    Button(onClick = {
                        showAddDialog.value = true
                    }) {
                        Text("添加势力")
                    }
                    // The file name comes from the year, e.g. separatist_190.txt. The write runs
                    // in the click handler on the main thread, unlike the other actions, which go
                    // to Dispatchers.IO.
                    Button(onClick = {
                        val fileName = "separatist_" + year.value + ".txt"
                        val separatistList =
                            allSeparatist.filter { it.year == year.value }
                        writeSeparatistListToFile(context, separatistList, fileName)
                    }) {
                        Text("生成分势力")
                    }
                }
                //缩放等级调整
                Slider(
                    value = zoom.floatValue,
                    onValueChange = { map.moveCamera(CameraUpdateFactory.zoomTo(it)) },
                    valueRange = map.minZoomLevel..map.maxZoomLevel
                )
            }

        }
    }


}

/**
 * Inflates R.layout.mapinfolayout and puts title into its mapInfoText view; the !! fails fast if
 * the layout has no view with that id.
 */
fun Context.mapInfoWindow(title: String): android.view.View {
    val mContentView = android.view.View.inflate(this, R.layout.mapinfolayout, null)
    val textView = mContentView.findViewById<android.widget.TextView>(R.id.mapInfoText)!!
    textView.text = title
    return mContentView
}
