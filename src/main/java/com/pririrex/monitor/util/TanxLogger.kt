/*
 * Forwards a tag and message to android.util.Log at debug or error level.
 */
package com.pririrex.monitor.util

import android.util.Log

internal object TanxLogger {
    fun d(tag: String, message: String) {
        Log.d(tag, message)
    }

    fun e(tag: String, message: String) {
        Log.e(tag, message)
    }
}
