/*
 * Turns monitor lifecycle events into tracking calls. Each handler picks an event name from the
 * model's monitor type, writes context fields into the model's params map and passes that map to
 * trackEvent. trackEvent forwards it to the tracker of the TanxMonitorApi instance along with the
 * current session id. The two request-result handlers also notify the request's callback after
 * tracking.
 */
package com.pririrex.monitor.util

import com.pririrex.monitor.TanxMonitorApi
import com.pririrex.monitor.model.TanxEventModel
import com.pririrex.monitor.model.TanxMonitorType
import com.pririrex.monitor.model.TanxRequestModel

/**
 * 上报监测相关的埋点事件
 */
object TanxTracker {

    /**
     * The name prefix is tanx_click, tanx_expose, or tanx_interact for any other monitor type;
     * every handler except onRequestDuplicated repeats this three-way mapping.
     */
    fun onInvokeSuccess(event: TanxEventModel) {
        val eventName = when (event.monitorType) {
            TanxMonitorType.CLICK -> "tanx_click_invoke_success"
            TanxMonitorType.EXPOSE -> "tanx_expose_invoke_success"
            else -> "tanx_interact_invoke_success"
        }
        val params = event.params
        // utMonitorType is written only when non-null, so a null leaves any existing value in
        // params untouched.
        event.utMonitorType?.let { params["utMonitorType"] = it }
        trackEvent(eventName, params)
    }

    fun onInvokeError(event: TanxEventModel, errMsg: String) {
        val eventName = when (event.monitorType) {
            TanxMonitorType.CLICK -> "tanx_click_invoke_error"
            TanxMonitorType.EXPOSE -> "tanx_expose_invoke_error"
            else -> "tanx_interact_invoke_error"
        }
        val params = event.params
        // errorMsg goes into the event's own params map; no copy is made here.
        params["errorMsg"] = errMsg
        event.utMonitorType?.let{ params["utMonitorType"] = it }
        trackEvent(eventName, params)
    }

    fun onInvalidUrl(event: TanxEventModel, errMsg: String) {
        val eventName = when (event.monitorType) {
            TanxMonitorType.CLICK -> "tanx_click_invalid_url"
            TanxMonitorType.EXPOSE -> "tanx_expose_invalid_url"
            else -> "tanx_interact_invalid_url"
        }
        val params = event.params
        params["errorMsg"] = errMsg
        event.utMonitorType?.let { params["utMonitorType"] = it }
        trackEvent(eventName, params)
    }

    fun onRequestDuplicated(event: TanxEventModel){
        // The name is built from the string form of monitorType instead of the three-way mapping,
        // so every type gets its own suffix.
        val eventName = "tanx_request_duplicated_"+event.monitorType
        val params =event.params
        event.utMonitorType?.let { params["utMonitorType"] = it }
        trackEvent(eventName, params)
    }

    fun onRequest(event: TanxEventModel, host: String, urlHash: String) {
        val eventName = when (event.monitorType) {
            TanxMonitorType.CLICK -> "tanx_click_request"
            TanxMonitorType.EXPOSE -> "tanx_expose_request"
            else -> "tanx_interact_request"
        }
        val params = event.params
        // Only host and the caller's url hash are recorded here; onRequestFail is the only handler
        // that also adds the full url.
        params["host"] = host
        params["url_hash"] = urlHash
        event.utMonitorType?.let { params["utMonitorType"] = it }
        trackEvent(eventName, params)
    }

    fun onRequestSuccess(request: TanxRequestModel, host: String, urlHash: String) {
        val eventName = when (request.monitorType) {
            TanxMonitorType.CLICK -> "tanx_click_request_success"
            TanxMonitorType.EXPOSE -> "tanx_expose_request_success"
            else -> "tanx_interact_request_success"
        }
        val params = request.params
        params["host"] = host
        params["url_hash"] = urlHash
        // The value is converted with toString because args only take String values.
        params["isRetry"] = request.isRetry.toString()
        request.utMonitorType?.let { params["utMonitorType"] = it }
        trackEvent(eventName, params)
        // The callback runs after the event is tracked and is skipped when the request has none.
        request.callback?.onSuccess(request)
    }

    fun onRequestFail(request: TanxRequestModel, host: String, urlHash: String) {
        val eventName = when (request.monitorType) {
            TanxMonitorType.CLICK -> "tanx_click_request_fail"
            TanxMonitorType.EXPOSE -> "tanx_expose_request_fail"
            else -> "tanx_interact_request_fail"
        }
        val params = request.params
        params["host"] = host
        params["url_hash"] = urlHash
        params["isRetry"] = request.isRetry.toString()
        params["url"] = request.url
        request.utMonitorType?.let { params["utMonitorType"] = it }
        trackEvent(eventName, params)
        request.callback?.onFailure(request)
    }

    fun trackEvent(eventName: String, args: Map<String, String>) {
        // The API instance is fetched twice, once for the tracker and once for sessionId; arg3 and
        // arg4 are passed as null.
        TanxMonitorApi.Instance.get().tracker.track(
            "TanxMonitor",
            TanxMonitorApi.Instance.get().sessionId,
            eventName,
            arg3 = null,
            arg4 = null,
            args = args
        )
    }
}
