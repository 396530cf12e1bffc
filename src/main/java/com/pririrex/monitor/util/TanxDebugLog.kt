/*
 * Sends "[tag][method] message" lines to TanxLogger under tag "TanxMonitor", but only while the
 * TanxMonitorApi instance reports isDebug.
 */
package com.pririrex.monitor.util

import com.pririrex.monitor.TanxMonitorApi

internal class TanxDebugLog {

    companion object {

        /**
         * No-op unless isDebug; logs "[tag][method] message" under tag "TanxMonitor".
         */
        fun debug(tag: String, method: String, message: String) {
            if (!TanxMonitorApi.Instance.get().isDebug) return
            TanxLogger.d("TanxMonitor", "[$tag][$method] $message")
        }

        /**
         * Errors use the same isDebug gate as debug, so nothing is logged, not even errors, while
         * debug is off.
         */
        fun error(tag: String, method: String, message: String) {
            if (!TanxMonitorApi.Instance.get().isDebug) return
            TanxLogger.e("TanxMonitor", "[$tag][$method] $message")
        }
    }
}
