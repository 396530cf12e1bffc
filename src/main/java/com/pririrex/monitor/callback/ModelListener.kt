/*
 * Callback told when a UrlRecord is sent or has failed.
 */
package com.pririrex.monitor.callback

import com.pririrex.monitor.model.UrlRecord

interface ModelListener {
    fun onSend(model: UrlRecord)
    fun onFail(model: UrlRecord)
}
