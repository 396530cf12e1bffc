/*
 * A monitoring request: a TanxEventModel plus its URL, a retry flag and an optional result
 * callback; monitorType, params and utMonitorType go straight to the parent.
 */
package com.pririrex.monitor.model

/**
 * 一次监测请求的数据
 */
class TanxRequestModel(
    monitorType: TanxMonitorType,

    /**
     * 请求的链接
     */
    var url: String,

    /**
     * 是否来自失败重试
     */
    var isRetry: Boolean = false,

    /**
     * 请求结果回调
     */
    var callback: Callback? = null,
    params: MutableMap<String, String> = mutableMapOf(),
    utMonitorType: String? = null
) : TanxEventModel(monitorType, params, utMonitorType) {

    interface Callback {
        fun onSuccess(model: TanxRequestModel)
        fun onFailure(model: TanxRequestModel)
    }
}
