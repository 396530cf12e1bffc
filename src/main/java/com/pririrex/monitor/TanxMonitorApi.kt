/*
 * One shared monitoring configuration, reached through get(); init stores the Context in
 * MonitorContext.Holder, then sets the tracker and debug flag.
 */
package com.pririrex.monitor

import android.content.Context
import com.pririrex.monitor.callback.EventTracker

/**
 * 监测入口：使用方在 init 中传入 Context 与埋点追踪器
 */
class TanxMonitorApi private constructor() {

    /**
     * 调试模式，打开后输出监测日志
     */
    var isDebug = false

    /**
     * 会话标识，随每个埋点事件交给 tracker
     */
    var sessionId = 0

    /**
     * 使用方实现的埋点追踪器，TanxTracker 的事件都交给它
     */
    lateinit var tracker: EventTracker

    /**
     * Reading tracker before this runs throws, since it is lateinit; calling init again replaces
     * both, and isDebug resets to false when omitted.
     */
    fun init(context: Context, tracker: EventTracker, isDebug: Boolean = false) {
        MonitorContext.Holder.get().init(context)
        this.tracker = tracker
        this.isDebug = isDebug
    }

    companion object Instance {
        private val instance = TanxMonitorApi()

        @JvmStatic
        fun get(): TanxMonitorApi = instance
    }
}
