/*
 * Contract the host implements to receive tracked events with string arguments.
 */
package com.pririrex.monitor.callback

/**
 * 事件埋点追踪器，使用方进行接口实现
 */
interface EventTracker {
    fun track(pageName: String, eventId: Int, arg1: String, arg3: String?, arg4: String?, args: Map<String, String>)
}
