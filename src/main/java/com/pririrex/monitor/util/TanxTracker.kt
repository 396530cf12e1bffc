package com.pririrex.monitor.tanxc_if

import com.pririrex.monitor.TanxMonitorApi
import com.pririrex.monitor.model.TanxEventModel
import com.pririrex.monitor.model.TanxMonitorType
import com.pririrex.monitor.model.TanxRequestModel

/**
 * 上报监测相关的埋点事件
 */
object TanxTracker {

    fun onInvokeSuccess(tryWrapper: TanxEventModel) {
        // Any type other than CLICK or EXPOSE is reported under the interact event name.
        val eventName = when (tryWrapper.monitorType) {
            TanxMonitorType.CLICK -> "tanx_click_invoke_success"
            TanxMonitorType.EXPOSE -> "tanx_expose_invoke_success"
            else -> "tanx_interact_invoke_success"
        }
        val params = tryWrapper.params
        // utMonitorType is written only when non-null; otherwise an existing value in params
        // stays.
        tryWrapper.utMonitorType?.let { params["utMonitorType"] = it }
        trackEvent(eventName, params)
    }

    fun onInvokeError(tryWrapper: TanxEventModel, errMsg: String) {
        val eventName = when (tryWrapper.monitorType) {
            TanxMonitorType.CLICK -> "tanx_click_invoke_error"
            TanxMonitorType.EXPOSE -> "tanx_expose_invoke_error"
            else -> "tanx_interact_invoke_error"
        }
        val params = tryWrapper.params
        // Overwrites any errorMsg key already in params.
        params["errorMsg"] = errMsg
        tryWrapper.utMonitorType?.let{ params["utMonitorType"] = it }
        trackEvent(eventName, params)
    }

    fun onInvalidUrl(tryWrapper: TanxEventModel, errMsg: String) {
        val eventName = when (tryWrapper.monitorType) {
            TanxMonitorType.CLICK -> "tanx_click_invalid_url"
            TanxMonitorType.EXPOSE -> "tanx_expose_invalid_url"
            else -> "tanx_interact_invalid_url"
        }
        val params = tryWrapper.params
        params["errorMsg"] = errMsg
        tryWrapper.utMonitorType?.let { params["utMonitorType"] = it }
        trackEvent(eventName, params)
    }

    fun onRequestDuplicated(eventWrapper: TanxEventModel){
        // Name uses monitorType's string form, e.g. "tanx_request_duplicated_CLICK" when it prints
        // as CLICK.
        val eventName = "tanx_request_duplicated_"+eventWrapper.monitorType
        val params =eventWrapper.params
        eventWrapper.utMonitorType?.let { params["utMonitorType"] = it }
        trackEvent(eventName, params)
    }

    fun onRequest(tryWrapper: TanxEventModel, host: String, urlHash: String) {
        val eventName = when (tryWrapper.monitorType) {
            TanxMonitorType.CLICK -> "tanx_click_request"
            TanxMonitorType.EXPOSE -> "tanx_expose_request"
            else -> "tanx_interact_request"
        }
        val params = tryWrapper.params
        // host and url_hash overwrite keys of the same name already in params.
        params["host"] = host
        params["url_hash"] = urlHash
        tryWrapper.utMonitorType?.let { params["utMonitorType"] = it }
        trackEvent(eventName, params)
    }

    fun onRequestSuccess(requestWrapper: TanxRequestModel, host: String, urlHash: String) {
        val eventName = when (requestWrapper.monitorType) {
            TanxMonitorType.CLICK -> "tanx_click_request_success"
            TanxMonitorType.EXPOSE -> "tanx_expose_request_success"
            else -> "tanx_interact_request_success"
        }
        val params = requestWrapper.params
        params["host"] = host
        params["url_hash"] = urlHash
        // Sent as "true" or "false".
        params["isRetry"] = requestWrapper.isRetry.toString()
        requestWrapper.utMonitorType?.let { params["utMonitorType"] = it }
        trackEvent(eventName, params)
        // The event is tracked before the optional callback runs.
        requestWrapper.callback?.onSuccess(requestWrapper)
    }

    fun onRequestFail(requestWrapper: TanxRequestModel, host: String, urlHash: String) {
        val eventName = when (requestWrapper.monitorType) {
            TanxMonitorType.CLICK -> "tanx_click_request_fail"
            TanxMonitorType.EXPOSE -> "tanx_expose_request_fail"
            else -> "tanx_interact_request_fail"
        }
        val params = requestWrapper.params
        params["host"] = host
        params["url_hash"] = urlHash
        params["isRetry"] = requestWrapper.isRetry.toString()
        // Among these events only request failure adds the full URL.
        params["url"] = requestWrapper.url
        requestWrapper.utMonitorType?.let { params["utMonitorType"] = it }
        trackEvent(eventName, params)
        requestWrapper.callback?.onFailure(requestWrapper)
    }

    fun trackEvent(eventName: String, args: Map<String, String>) {
        // All events share category "TanxMonitor" and the current sessionId; arg3 and arg4 are
        // always null.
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
