package com.pririrex.monitor.model

import com.pririrex.monitor.callback.EventTracker

/**
 * 监测配置
 */
class MonitorConfig(val userTracker: EventTracker) {

    /**
     * 正在监测
     */
    var isTracking = false

    /**
     * 是否允许监测
     */
    var isEnabled = true

    /**
     * 是否需要强制监测
     */
    var isForced = false

    /**
     * 监测附带的扩展信息
     */
    var payload: Any? = null

    /**
     * 最大失败重试次数
     */
    val retryLimit = 3

    /**
     * 异常提示码
     */
    var code = 9004
}
