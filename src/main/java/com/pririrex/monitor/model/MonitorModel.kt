/*
 * Holds one monitoring request: URLs, namespace, pid, type, listener and tracking arguments that
 * buildTrackArgs merges. UrlRecord extends it with retry state.
 */
package com.pririrex.monitor.model

import com.pririrex.monitor.callback.ModelListener

/**
 * 监测链接Model
 */
open class MonitorModel(
    /**
     * 监测链接集
     */
    open var urls: List<String>,

    /**
     * 命名空间
     */
    open var nameSpace: String,

    open var pid: String
) {

    /**
     * Empty defaults let UrlRecord and JSON decoding create an instance first and fill fields
     * afterwards.
     */
    constructor() : this(listOf(), "", "")

    /**
     * 埋点信息字典
     */
    var utArgs: MutableMap<String, String> = mutableMapOf()

    /**
     * 外部扩展信息集
     */
    var extraArgs: Map<String, String> = mapOf()

    /**
     * 去重特性是否打开
     */
    var duplicateFilterEnable: Boolean = false

    /**
     * 监测类型
     */
    var monitorType: TanxMonitorType = TanxMonitorType.EXPOSE

    /**
     * 监测标识
     */
    var label: String? = null

    /**
     * 监测码
     */
    var code: Int? = null

    /**
     * 监测备注
     */
    var note: String? = null

    /**
     * 监测监听器
     */
    var listener: ModelListener? = null

    /**
     * Builds a new map on each call; utArgs is added last, so a nameSpace or pid key inside it
     * overrides the field values.
     */
    fun buildTrackArgs(): MutableMap<String, String> {
        val map = mutableMapOf<String, String>()
        map["nameSpace"] = nameSpace
        map["pid"] = pid
        map.putAll(utArgs)
        return map
    }
}
