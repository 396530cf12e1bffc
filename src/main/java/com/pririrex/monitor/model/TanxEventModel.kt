package com.pririrex.monitor.model

/**
 * 监测埋点事件的数据，TanxTracker 据此生成事件名与参数
 */
open class TanxEventModel(
    var monitorType: TanxMonitorType,

    /**
     * 埋点参数，TanxTracker 会在其中写入 host、url_hash 等
     */
    var params: MutableMap<String, String> = mutableMapOf(),

    /**
     * 埋点中的监测类型，非 null 时写入 params
     */
    var utMonitorType: String? = null
)
