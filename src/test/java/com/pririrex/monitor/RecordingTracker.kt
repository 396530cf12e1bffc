package com.pririrex.monitor

import com.pririrex.monitor.callback.EventTracker

/** Keeps every event the monitor hands to its tracker: (eventId, eventName, args). */
class RecordingTracker : EventTracker {
    val events = mutableListOf<Triple<Int, String, Map<String, String>>>()

    override fun track(pageName: String, eventId: Int, arg1: String, arg3: String?, arg4: String?, args: Map<String, String>) {
        check(pageName == "TanxMonitor" && arg3 == null && arg4 == null)
        events.add(Triple(eventId, arg1, args.toMap()))
    }
}
