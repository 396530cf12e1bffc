/*
 * Tests MapScreen on its own inside a bare ComponentActivity, with a NewViewModel built by hand.
 * Its key-value storage is the activity's, and its database is an in-memory Room database that
 * allows main-thread queries, so tests call DAO methods directly. openSeeded stores two Henan
 * districts and three separatist records and sets the 默认地区数据 flag. It then composes the screen and
 * waits for two polygons. Assertions read the polygons, markers and camera of the map view found
 * in the activity's views, and the view model's allSeparatist flow. stop cancels the view model's
 * scope and waits for it to finish before closing the database.
 */
package com.veldatra.sanguofengyunpu

import android.os.Looper
import android.widget.TextView
import androidx.activity.ComponentActivity
import androidx.compose.ui.semantics.ProgressBarRangeInfo
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.test.SemanticsMatcher
import androidx.compose.ui.test.assert
import androidx.compose.ui.test.hasProgressBarRangeInfo
import androidx.compose.ui.test.hasScrollAction
import androidx.compose.ui.test.hasSetTextAction
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.junit4.createAndroidComposeRule
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onNodeWithContentDescription
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performScrollTo
import androidx.compose.ui.test.performScrollToNode
import androidx.compose.ui.test.performSemanticsAction
import androidx.compose.ui.test.performTextInput
import androidx.lifecycle.viewModelScope
import androidx.room.Room
import com.tencent.lbs.district.DistrictServer
import com.tencent.tencentmap.mapsdk.maps.TencentMap
import com.tencent.tencentmap.mapsdk.maps.model.LatLng
import com.veldatra.sanguofengyunpu.entity.KeyValueStorage
import com.veldatra.sanguofengyunpu.entity.database.AppDatabase
import com.veldatra.sanguofengyunpu.entity.map.District
import com.veldatra.sanguofengyunpu.entity.map.DistrictEntity
import com.veldatra.sanguofengyunpu.entity.map.Location
import com.veldatra.sanguofengyunpu.entity.map.ProvinceInfo
import com.veldatra.sanguofengyunpu.entity.map.Separatist
import com.veldatra.sanguofengyunpu.entity.map.insertDistrictToDatabase
import com.veldatra.sanguofengyunpu.entity.map.stringToSeparatist
import com.veldatra.sanguofengyunpu.screen.dialog.MapPlaceSelectDialog
import java.io.File
import kotlinx.coroutines.job
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** 地图 (MapScreen) on the Tencent map stand-in, with an in-memory Room database. */
@RunWith(RobolectricTestRunner::class)
class MapScreenTest {
    @get:Rule
    val rule = createAndroidComposeRule<ComponentActivity>()

    /**
     * Set by model(). Because it is not obtained from the activity's ViewModelProvider, its scope
     * and database are released by hand in stop().
     */
    private lateinit var vm: NewViewModel
    /**
     * Only the server-error test starts a district server; the others leave this null.
     */
    private var server: DistrictServer? = null
    private val zhengZhou = LatLng(34.75, 113.62)
    private val luoYang = LatLng(34.62, 112.45)

    @After
    fun stop() {
        // Tests that never called model() have no scope or database to release.
        if (::vm.isInitialized) {
            val job = vm.viewModelScope.coroutineContext.job
            job.cancel()
            // Room's cancelled flows still unregister their observers on the IO threads; closing
            // the database before they finish makes them throw into the next test.
            val deadline = System.currentTimeMillis() + 5_000
            // The wait is capped at five seconds. Idling the main looper lets the main-thread
            // steps of the cancellation run.
            while (!job.isCompleted && System.currentTimeMillis() < deadline) {
                shadowOf(Looper.getMainLooper()).idle()
                Thread.sleep(5)
            }
            vm.database.close()
        }
        server?.stop()
        System.clearProperty(DistrictServer.PROPERTY)
    }

    /**
     * A single ring of four corners as longitude, latitude pairs, 0.3 degrees around the point.
     * For 郑州 it runs 113.32–113.92 in longitude and 34.45–35.05 in latitude. That does not overlap
     * 洛阳's 112.15–112.75, so a tap at either centre hits only its own box.
     */
    private fun box(p: LatLng) = listOf(
        listOf(p.longitude - .3, p.latitude - .3, p.longitude + .3, p.latitude - .3,
            p.longitude + .3, p.latitude + .3, p.longitude - .3, p.latitude + .3)
    )

    private fun model() {
        val activity = rule.activity
        vm = NewViewModel().apply {
            keyValueStorage = KeyValueStorage(activity)
            database = Room.inMemoryDatabaseBuilder(activity, AppDatabase::class.java)
                .allowMainThreadQueries().build()
        }
    }

    /** 190: 东汉 (white, title at 洛阳) holds 郑州 and 洛阳; 董卓 holds nothing. 191: 东汉 holds both. */
    private fun openSeeded(show: Boolean = true) {
        model()
        // Setting the flag beforehand keeps it at 是 before the screen opens.
        vm.keyValueStorage.putString("默认地区数据", "是")
        val henan = ProvinceInfo("河南", "河南省", "410000")
        insertDistrictToDatabase(vm.database, District("410100", "郑州", fullname = "郑州市",
            location = Location(zhengZhou.latitude, zhengZhou.longitude), polygon = box(zhengZhou)), henan)
        insertDistrictToDatabase(vm.database, District("410300", "洛阳", fullname = "洛阳市",
            location = Location(luoYang.latitude, luoYang.longitude), polygon = box(luoYang)), henan)
        val dao = vm.database.districtDao()
        val both = listOf("410100", "410300")
        dao.insertSeparatist(Separatist(name = "东汉", lat = luoYang.latitude, lng = luoYang.longitude,
            fillColor = 0xFFFFFF, year = 190, placeList = both))
        // 董卓 has no title position and no districts, which the export test shows as empty fields.
        dao.insertSeparatist(Separatist(name = "董卓", fillColor = 0xF09A53, year = 190))
        dao.insertSeparatist(Separatist(name = "东汉", fillColor = 0xFFFFFF, year = 191, placeList = both))
        // With show false, the seeded data is left for the dialog test, which composes its own
        // content.
        if (!show) return
        open()
        // Two polygons are the districts of 190's 东汉, the only 190 record that holds any.
        waitFor { map.polygons.size == 2 }
    }

    private fun open() {
        vm.flowRoomDatabase()
        rule.setContent { MapScreen(vm) }
    }

    /**
     * The !! throws while no MapView is in the activity's views, so this is read only after the
     * screen is composed.
     */
    private val map: TencentMap get() = findMap(rule.activity.window.decorView)!!.map

    private fun waitFor(ms: Long = 10_000, condition: () -> Boolean) = rule.waitUntil(ms, condition)

    /**
     * The controls sit in a scrolling area, so each is scrolled into view before the click.
     */
    private fun click(text: String) {
        rule.onNodeWithText(text).performScrollTo().performClick()
    }

    /**
     * first throws when no record matches, so this is called only for records that exist.
     */
    private fun separatist(name: String, year: Int = 190) = vm.allSeparatist.value.first { it.name == name && it.year == year }

    // null while the polygons are being redrawn
    private fun fillOf(tag: String) = map.polygons.firstOrNull { it.tag == tag }?.fillColor

    @Test
    fun drawsTheYearsSeparatistsAsPolygonsAndTitleMarkers() {
        openSeeded()
        assertEquals(setOf("410100", "410300"), map.polygons.map { it.tag }.toSet())
        // white with alpha 85
        assertEquals(0x55FFFFFF, fillOf("410100"))
        // one title for the separatist, however many districts it holds
        val titles = map.markers.filter { it.title == "东汉" }
        assertEquals(1, titles.size)
        // The title marker stands at the separatist's lat and lng, which were seeded at 洛阳.
        assertEquals(luoYang.latitude, titles[0].position.latitude, 1e-9)
        assertEquals("东汉", (titles[0].infoWindowView as TextView).text.toString())
        rule.onNodeWithText("190年").assertExists()
        rule.onNodeWithText("董卓").assertExists()
        // what Room holds is drawn, whoever stored it
        vm.database.districtDao().updateSeparatist(separatist("东汉").copy(placeList = listOf("410100")))
        waitFor { map.polygons.map { it.tag } == listOf("410100") }
    }

    @Test
    fun addsASeparatistToTheYear() {
        openSeeded()
        click("添加势力")
        rule.onNode(hasSetTextAction()).performTextInput("张角")
        rule.onNodeWithText("确认").performClick()
        waitFor { vm.allSeparatist.value.any { it.name == "张角" } }
        // A new separatist is added to the year on display, 190.
        assertEquals(190, separatist("张角").year)
        rule.onNodeWithText("张角").assertExists()
    }

    @Test
    fun setsTheSelectedSeparatistsColour() {
        openSeeded()
        click("选择颜色")
        rule.onNodeWithContentDescription("颜色1").performClick()
        // 东汉 is the selected separatist at start, so its 洛阳 polygon takes the first palette colour
        // at alpha 0x55. The stored colour keeps full alpha 0xFF.
        waitFor { fillOf("410300") == 0x55C62828 }
        waitFor { separatist("东汉").fillColor == 0xFFC62828.toInt() }
    }

    @Test
    fun setsAndClearsTheTitlePosition() {
        openSeeded()
        click("设置文字")
        map.tap(zhengZhou)
        // In 设置文字 mode a map tap stores the tapped point as the selected separatist's title
        // position.
        waitFor { separatist("东汉").lat == zhengZhou.latitude }
        waitFor { map.markers.any { it.title == "东汉" && it.position.longitude == zhengZhou.longitude } }
        // the tap set the title only: no district moved
        assertEquals(listOf("410100", "410300"), separatist("东汉").placeList)

        click("重新设置")
        // 重新设置 clears both coordinates, and with them the title marker disappears.
        waitFor { separatist("东汉").lat == null && separatist("东汉").lng == null }
        waitFor { map.markers.none { it.title == "东汉" } }
    }

    @Test
    fun movesADistrictByPolygonTap() {
        openSeeded()
        click("董卓")
        // A tap inside 洛阳's box moves 410300 from 190's 东汉 to the selected 董卓.
        map.tap(luoYang)
        waitFor { separatist("董卓").placeList == listOf("410300") }
        assertEquals(listOf("410100"), separatist("东汉").placeList)
        // 董卓's seeded 0xF09A53 is drawn with alpha 0x55.
        waitFor { fillOf("410300") == 0x55F09A53 }
        // the year's other record of 东汉 keeps its districts
        assertEquals(listOf("410100", "410300"), separatist("东汉", 191).placeList)
    }

    @Test
    fun movesADistrictByPlaceMarkerTap() {
        openSeeded()
        click("地点标注")
        // Place markers carry the district id in snippet and the district name in their info
        // window.
        waitFor { map.markers.any { it.snippet == "410100" } }
        rule.onNodeWithText("关闭置顶").assertExists()
        assertEquals("郑州", (map.markers.first { it.snippet == "410100" }.infoWindowView as TextView).text.toString())
        click("董卓")
        // tap(marker) returns whether the marker click was handled.
        assertTrue(map.tap(map.markers.first { it.snippet == "410100" }))
        waitFor { separatist("董卓").placeList == listOf("410100") }
        assertEquals(listOf("410300"), separatist("东汉").placeList)
        assertEquals(listOf("410100", "410300"), separatist("东汉", 191).placeList)

        click("关闭置顶")
        // Only place markers carry a snippet. Closing them leaves none, while title markers may
        // remain.
        waitFor { map.markers.none { it.snippet != null } }
    }

    @Test
    fun changesYearWithinTheRangeAndKeepsTheSelectionValid() {
        openSeeded()
        // 190 is the lowest year, so 上一年 leaves it unchanged.
        click("上一年")
        rule.onNodeWithText("190年").assertExists()
        click("董卓") // index 1; 191 has one separatist
        click("下一年")
        rule.onNodeWithText("191年").assertExists()
        rule.onNodeWithText("董卓").assertDoesNotExist()
        // The title set next lands on 191's 东汉, which shows the selection was brought back within
        // 191's single record.
        click("设置文字")
        map.tap(zhengZhou)
        waitFor { separatist("东汉", 191).lat == zhengZhou.latitude }
        // 191 plus 95 clicks would be 286, but the year stops at 280.
        repeat(95) { rule.onNodeWithText("下一年").performScrollTo().performClick() }
        rule.onNodeWithText("280年").assertExists()
    }

    @Test
    fun copiesTheYearToTheNext() {
        openSeeded()
        click("右滑")
        // 191 held one record, and copying 190's two makes three.
        waitFor { vm.allSeparatist.value.count { it.year == 191 } == 3 }
        rule.onNodeWithText("191年").assertExists()
        // Only the copy of 190's 东汉 has a title position, since 191's own 东汉 and 董卓 have none.
        val copy = vm.allSeparatist.value.first { it.year == 191 && it.lat != null }
        assertEquals("东汉", copy.name)
        // The copy gets its own id rather than sharing the source record's.
        assertTrue(copy.id != separatist("东汉").id)
        waitFor { rule.onAllNodesWithText("董卓").fetchSemanticsNodes().isNotEmpty() }
        waitFor { map.markers.any { it.title == "东汉" } }
    }

    @Test
    fun clearsTheYear() {
        openSeeded()
        click("逐年")
        // 逐年 removes every 190 record, which leaves only 191's 东汉 and nothing to draw for 190.
        waitFor { vm.allSeparatist.value.none { it.year == 190 } }
        waitFor { map.polygons.isEmpty() && map.markers.isEmpty() }
        assertEquals(1, vm.allSeparatist.value.size)
        rule.onNodeWithText("董卓").assertDoesNotExist()
    }

    @Test
    fun exportsTheYearToAFile() {
        openSeeded()
        click("生成分势力")
        val file = File(rule.activity.filesDir, "separatist_190.txt")
        // Each line holds fields joined by semicolons, with the colour in decimal: 16777215 is
        // 0xFFFFFF and 15768147 is 0xF09A53. A null coordinate or an empty place list gives an
        // empty field. Ids 1 and 2 follow the insert order.
        assertEquals(listOf("1;东汉;34.62;112.45;16777215;190;0;410100,410300", "2;董卓;;;15768147;190;0;"), file.readLines())
        // the file reads back as the year's separatists
        assertEquals(vm.allSeparatist.value.filter { it.year == 190 }, file.readLines().map { stringToSeparatist(it) })
    }

    @Test
    fun zoomSliderMovesTheCamera() {
        openSeeded()
        // The slider is found as the node with SetProgress. Setting it to 12 moves the camera zoom
        // at once.
        rule.onNode(SemanticsMatcher.keyIsDefined(SemanticsActions.SetProgress)).performSemanticsAction(SemanticsActions.SetProgress) { it(12f) }
        assertEquals(12f, map.cameraPosition.zoom)
        // The slider's range of 3 to 20 now reports 12 as its value.
        rule.onNode(SemanticsMatcher.keyIsDefined(SemanticsActions.SetProgress)).assert(hasProgressBarRangeInfo(ProgressBarRangeInfo(12f, 3f..20f)))
    }

    @Test
    fun aServerErrorLeavesRoomUnchanged() {
        // A server built with an empty string makes the first-start download fail.
        server = DistrictServer("")
        System.setProperty(DistrictServer.PROPERTY, server!!.url())
        model()
        open()
        // The flag reaches 是 even though the download failed, and Room gains no districts or
        // locations.
        waitFor(30_000) { vm.keyValueStorage.getString("默认地区数据", "否") == "是" }
        assertTrue(vm.database.districtDao().getAllDistricts().isEmpty())
        assertTrue(vm.database.districtDao().getAllLocations().isEmpty())
    }

    @Test
    fun placeSelectDialogListsProvincesAndCitiesFromRoom() {
        openSeeded(show = false)
        var got: Pair<DistrictEntity?, String?>? = null
        vm.showMapPlaceSelectDialog = true
        // Only the dialog is composed. Its callback records the chosen district and the second
        // value it passes.
        rule.setContent { MapPlaceSelectDialog(vm) { d, p -> got = d to p } }
        // The first scrollable list holds the provinces and is scrolled until 河南 is composed.
        rule.onAllNodes(hasScrollAction())[0].performScrollToNode(hasText("河南"))
        rule.onNodeWithText("河南").performClick()
        rule.onNodeWithText("郑州").assertExists()
        rule.onNodeWithText("洛阳").performClick()
        rule.onNodeWithText("确认").performClick()
        assertEquals("410300", got!!.first!!.id)
        // Confirming returns 洛阳's district and clears the dialog flag.
        assertEquals(false, vm.showMapPlaceSelectDialog)
    }
}
