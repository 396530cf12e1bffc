/*
 * Checks that TanxDebugLog writes under the TanxMonitor tag only while the monitor's isDebug flag
 * is on, formatted as [tag][method] message.
 */
package com.pririrex.monitor

import android.util.Log
import androidx.test.core.app.ApplicationProvider
import com.pririrex.monitor.util.TanxDebugLog
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowLog

@RunWith(RobolectricTestRunner::class)
class TanxDebugLogTest {

    /**
     * Returns pairs of Android log priority and message from Robolectric's captured log.
     */
    private fun logged() = ShadowLog.getLogsForTag("TanxMonitor").map { it.type to it.msg }

    @Test
    fun logsOnlyInDebugMode() {
        TanxMonitorApi.get().init(ApplicationProvider.getApplicationContext(), RecordingTracker(), isDebug = false)
        TanxDebugLog.debug("T", "m", "quiet")
        TanxDebugLog.error("T", "m", "quiet")
        assertEquals(emptyList<Pair<Int, String>>(), logged())

        // Flipping the flag after init takes effect on the next call without another init.
        TanxMonitorApi.get().isDebug = true
        TanxDebugLog.debug("T", "m", "hello")
        TanxDebugLog.error("T", "m", "oops")
        assertEquals(listOf(Log.DEBUG to "[T][m] hello", Log.ERROR to "[T][m] oops"), logged())
    }
}
