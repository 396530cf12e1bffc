package com.veldatra.sanguofengyunpu

import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.test.junit4.createAndroidComposeRule
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performSemanticsAction
import androidx.lifecycle.ViewModelProvider
import com.tencent.lbs.district.DistrictServer
import com.tencent.tencentmap.mapsdk.maps.MapView
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

fun findMap(v: View): MapView? =
    v as? MapView ?: (v as? ViewGroup)?.let { g -> (0 until g.childCount).firstNotNullOfOrNull { findMap(g.getChildAt(it)) } }

/** 主界面 → 地图 the first time: the districts come from the district API (its stand-in) into Room and onto the map. */
@RunWith(RobolectricTestRunner::class)
class MapStartTest {
    @get:Rule
    val rule = createAndroidComposeRule<MainActivity>()

    private val server = DistrictServer.start()

    @After
    fun stop() {
        server.stop()
        System.clearProperty(DistrictServer.PROPERTY)
    }

    @Test
    fun firstMapOpenDownloadsDistrictsIntoRoomAndDrawsThem() {
        System.setProperty(DistrictServer.PROPERTY, server.url())
        val vm = ViewModelProvider(rule.activity)[NewViewModel::class.java]
        if (vm.navController.currentDestination?.route == "隐私合规") rule.onNodeWithText("确定").performClick()
        rule.onNodeWithText("地图").performSemanticsAction(SemanticsActions.OnClick)
        // Back and 地图 again while the download still runs: the defaults are added once.
        rule.waitUntil(10_000) { findMap(rule.activity.window.decorView) != null }
        rule.runOnUiThread { vm.navController.popBackStack() }
        rule.onNodeWithText("地图").performSemanticsAction(SemanticsActions.OnClick)
        rule.waitUntil(30_000) { vm.allDistricts.size == 29 }
        val dao = vm.database.districtDao()
        // Room answers off the main thread only
        runBlocking(Dispatchers.IO) {
            val districts = dao.getAllDistricts()
            assertEquals(29, districts.size)
            assertEquals(29, dao.getAllLocations().size)
            assertEquals(6, dao.getAllSeparatists().first().size)
            val luoYang = districts.first { it.id == "410300" }
            assertEquals("河南", luoYang.provinceName)
            assertEquals(34.62, dao.getLocationFromID(luoYang.locationId).lat, 1e-9)
        }
        // 东汉 holds every district (white, alpha 85); the five others are coloured and start empty
        // the map of the second open, once the first has left the screen
        rule.waitUntil(10_000) { findMap(rule.activity.window.decorView)!!.map.polygons.size == 29 }
        val map = findMap(rule.activity.window.decorView)!!.map
        assertEquals(0x55FFFFFF, map.polygons.first { it.tag == "410300" }.fillColor)
        rule.waitUntil(10_000) { vm.allSeparatist.value.size == 6 }
        assertEquals(0xFFF09A53.toInt(), vm.allSeparatist.value.first { it.name == "董卓" }.fillColor)
    }
}
