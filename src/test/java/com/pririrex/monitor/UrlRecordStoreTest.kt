/*
 * Round-trips UrlRecord lists through UrlRecordJson and the monitor's file helpers in the app
 * files directory. It checks which fields survive, what defaults a sparse record gets, and how a
 * missing file or an unknown monitor type is read back.
 */
package com.pririrex.monitor

import androidx.test.core.app.ApplicationProvider
import com.pririrex.monitor.model.TanxMonitorType
import com.pririrex.monitor.model.UrlRecord
import com.pririrex.monitor.util.TanxFileUtil
import com.pririrex.monitor.util.UrlRecordJson
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import java.io.File

@RunWith(RobolectricTestRunner::class)
class UrlRecordStoreTest {
    private val context = ApplicationProvider.getApplicationContext<android.content.Context>()

    @Before
    fun setUp() = TanxMonitorApi.get().init(context, RecordingTracker())

    @Test
    fun savedRecordsReloadFromFile() {
        val record = UrlRecord("https://t.com/c?ts=__TS__").apply {
            nameSpace = "ns"; pid = "p1"; retryTimes = 2; isRetry = true; currentDateMills = 1_700_000_000_000
            handledUrl = "https://t.com/c?ts=1"; urlHash = "abc"; duplicateFilterEnable = true
            // label is not written, so it reloads as null, while every other field set here
            // returns unchanged.
            monitorType = TanxMonitorType.CLICK; utArgs["k"] = "v"; label = "not stored"
        }
        TanxFileUtil.writeToFile("records.json", UrlRecordJson.toJson(mutableListOf(record, UrlRecord("https://u.com"))))

        val reloaded = UrlRecordJson.fromJson(TanxFileUtil.readFromFile("records.json"))

        assertEquals(2, reloaded.size)
        with(reloaded[0]) {
            assertEquals(
                listOf<Any?>("https://t.com/c?ts=__TS__", "ns", "p1", 2, true, 1_700_000_000_000, "https://t.com/c?ts=1", "abc", true, TanxMonitorType.CLICK, mapOf("k" to "v"), null),
                listOf(originUrl, nameSpace, pid, retryTimes, isRetry, currentDateMills, handledUrl, urlHash, duplicateFilterEnable, monitorType, utArgs, label)
            )
        }
        // A record built from only a URL reloads with EXPOSE as its type and zero retries.
        assertEquals(listOf("https://u.com", TanxMonitorType.EXPOSE, 0), reloaded[1].let { listOf(it.originUrl, it.monitorType, it.retryTimes) })
    }

    @Test
    fun emptyFileAndPartialRecordsReload() {
        // Reading a file that does not exist creates it and returns an empty string.
        val text = TanxFileUtil.readFromFile("fresh.json")
        assertEquals("", text)
        assertTrue(File(context.filesDir, "fresh.json").exists())
        assertEquals(0, UrlRecordJson.fromJson(text).size)
        assertEquals(TanxMonitorType.INTERACT, UrlRecordJson.fromJson("[{\"monitorType\":\"INTERACT\"}]")[0].monitorType)
        // The type is matched by its exact enum name; lowercase click does not match and falls
        // back to EXPOSE.
        assertEquals(TanxMonitorType.EXPOSE, UrlRecordJson.fromJson("[{\"monitorType\":\"click\"}]")[0].monitorType)
    }
}
