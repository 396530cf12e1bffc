/*
 * Checks how TanxTracker turns monitor events into calls on the host tracker: the event names, the
 * parameters, and the session id used as event id. It also checks that request results are tracked
 * before the model's callback runs.
 */
package com.pririrex.monitor

import com.pririrex.monitor.model.TanxEventModel
import com.pririrex.monitor.model.TanxMonitorType
import com.pririrex.monitor.model.TanxRequestModel
import com.pririrex.monitor.util.TanxTracker
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test

class TanxTrackerTest {
    private val tracker = RecordingTracker()

    @Before
    fun setUp() {
        TanxMonitorApi.get().tracker = tracker
        // The session id becomes the event id of every tracked event.
        TanxMonitorApi.get().sessionId = 7
    }

    @Test
    fun eventsReachTrackerWithNamesAndParams() {
        // Names follow tanx_<lowercased type>_<step>. The model's own map is passed through, and
        // its ut type is added as utMonitorType.
        TanxTracker.onInvokeSuccess(TanxEventModel(TanxMonitorType.EXPOSE, mutableMapOf("pid" to "p1"), "ut"))
        TanxTracker.onInvokeError(TanxEventModel(TanxMonitorType.INTERACT), "boom")
        TanxTracker.onInvalidUrl(TanxEventModel(TanxMonitorType.CLICK), "bad")
        // The duplicate event differs: the enum name comes last unchanged, as in
        // tanx_request_duplicated_CLICK.
        TanxTracker.onRequestDuplicated(TanxEventModel(TanxMonitorType.CLICK))
        // The host passed to onRequest replaces the model's own host entry, and url_hash is added.
        TanxTracker.onRequest(TanxEventModel(TanxMonitorType.CLICK, mutableMapOf("host" to "old")), "a.com", "h1")

        assertEquals(
            listOf(
                Triple(7, "tanx_expose_invoke_success", mapOf("pid" to "p1", "utMonitorType" to "ut")),
                Triple(7, "tanx_interact_invoke_error", mapOf("errorMsg" to "boom")),
                Triple(7, "tanx_click_invalid_url", mapOf("errorMsg" to "bad")),
                Triple(7, "tanx_request_duplicated_CLICK", emptyMap()),
                Triple(7, "tanx_click_request", mapOf("host" to "a.com", "url_hash" to "h1")),
            ),
            tracker.events
        )
    }

    @Test
    fun requestResultIsTrackedBeforeItsCallback() {
        val calls = mutableListOf<String>()
        val callback = object : TanxRequestModel.Callback {
            // Each callback records how many events were tracked when it ran, which proves the
            // event came first.
            override fun onSuccess(model: TanxRequestModel) { calls += "success:${tracker.events.size}" }
            override fun onFailure(model: TanxRequestModel) { calls += "failure:${tracker.events.size}" }
        }
        TanxTracker.onRequestSuccess(TanxRequestModel(TanxMonitorType.EXPOSE, "http://a.com/x", true, callback), "a.com", "h")
        TanxTracker.onRequestFail(TanxRequestModel(TanxMonitorType.INTERACT, "http://b.com/y", callback = callback), "b.com", "g")

        assertEquals(listOf("success:1", "failure:2"), calls)
        assertEquals("tanx_expose_request_success", tracker.events[0].second)
        // isRetry is sent as the string true or false. Of these two events, only the failure also
        // carries the full url.
        assertEquals(mapOf("host" to "a.com", "url_hash" to "h", "isRetry" to "true"), tracker.events[0].third)
        assertEquals("tanx_interact_request_fail", tracker.events[1].second)
        assertEquals(
            mapOf("host" to "b.com", "url_hash" to "g", "isRetry" to "false", "url" to "http://b.com/y"),
            tracker.events[1].third
        )
    }
}
