/*
 * Exercises the monitor library as a host app would, printing each step. TanxMonitorApi is set up
 * once with a tracker that only prints. TanxTracker then reports one exposure through invoke
 * success, request, request success and request failure. Last, a UrlRecord list is written to a
 * file and read back.
 */
package examples

import androidx.test.core.app.ApplicationProvider
import com.pririrex.monitor.TanxMonitorApi
import com.pririrex.monitor.model.TanxEventModel
import com.pririrex.monitor.model.TanxMonitorType
import com.pririrex.monitor.model.TanxRequestModel
import com.pririrex.monitor.model.UrlRecord
import com.pririrex.monitor.callback.EventTracker
import com.pririrex.monitor.util.TanxFileUtil
import com.pririrex.monitor.util.TanxTracker
import com.pririrex.monitor.util.TanxUrl
import com.pririrex.monitor.util.UrlRecordJson
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowLog

/**
 * The monitor as a host app uses it: set up TanxMonitorApi with a tracker, report events through
 * TanxTracker, and keep URL records in a file. Run with
 * mvn -B -ntp -Dstyle.color=never test -Dtest=examples.MonitorExample -Dsurefire.failIfNoSpecifiedTests=false
 */
@RunWith(RobolectricTestRunner::class)
class MonitorExample {

    @Test
    fun run() {
        // Robolectric sends android.util.Log output to this stream, so the monitor's debug logs
        // appear among the printed lines.
        ShadowLog.stream = System.out // debug logs of the monitor
        val tracker = object : EventTracker {
            override fun track(pageName: String, eventId: Int, arg1: String, arg3: String?, arg4: String?, args: Map<String, String>) {
                println("tracker <- $pageName session=$eventId event=$arg1 args=$args")
            }
        }
        TanxMonitorApi.get().init(ApplicationProvider.getApplicationContext(), tracker, isDebug = true)
        TanxMonitorApi.get().sessionId = 1001

        val url = TanxUrl.replaceMacros("https://track.example/expose?ts=__TS__", mapOf("__TS__" to "1700000000"))
        println("url: $url, host: ${TanxUrl.host(url)}")
        // All three request reports use the host of url and "hash1", and success and failure get
        // the same request, so both outcomes are shown for one request.
        TanxTracker.onInvokeSuccess(TanxEventModel(TanxMonitorType.EXPOSE, mutableMapOf("pid" to "p1")))
        TanxTracker.onRequest(TanxEventModel(TanxMonitorType.EXPOSE), TanxUrl.host(url), "hash1")
        // The callback only prints, so its lines show whether TanxTracker calls back on success or
        // on failure.
        val request = TanxRequestModel(TanxMonitorType.EXPOSE, url, callback = object : TanxRequestModel.Callback {
            override fun onSuccess(model: TanxRequestModel) = println("callback: sent ${model.url}")
            override fun onFailure(model: TanxRequestModel) = println("callback: failed ${model.url}")
        })
        TanxTracker.onRequestSuccess(request, TanxUrl.host(url), "hash1")
        TanxTracker.onRequestFail(request, TanxUrl.host(url), "hash1")

        // Counts the records the file held before this run's write, parsing the file's text with
        // UrlRecordJson.
        println("records before saving: ${UrlRecordJson.fromJson(TanxFileUtil.readFromFile("monitor_records.json")).size}")
        // One record with pid, retryTimes and type set is written as a one-element list and read
        // back, so the printed fields show what survives the JSON round trip.
        val record = UrlRecord(url).apply { pid = "p1"; retryTimes = 1; monitorType = TanxMonitorType.CLICK }
        TanxFileUtil.writeToFile("monitor_records.json", UrlRecordJson.toJson(mutableListOf(record)))
        UrlRecordJson.fromJson(TanxFileUtil.readFromFile("monitor_records.json")).forEach {
            println("reloaded: ${it.originUrl} pid=${it.pid} retryTimes=${it.retryTimes} type=${it.monitorType}")
        }
    }
}
