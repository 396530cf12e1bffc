/*
 * A single monitored URL with retry count, timestamp, processed URL and hash.
 */
package com.pririrex.monitor.model

class UrlRecord() : MonitorModel() {

    /**
     * 失败重试次数
     */
    var retryTimes: Int = 0

    /**
     * 是否来自失败重试
     */
    var isRetry: Boolean = false

    /**
     * 记录当前时间
     */
    var currentDateMills: Long = 0

    /**
     * 监测的原始链接
     */
    var originUrl: String = ""

    /**
     * 处理后的链接
     */
    var handledUrl: String = ""

    /**
     * 监测链接的hash
     */
    var urlHash: String = ""

    /**
     * Only originUrl is set; every other field keeps its default.
     */
    constructor(originUrl: String) : this() {
        this.originUrl = originUrl
    }
}
