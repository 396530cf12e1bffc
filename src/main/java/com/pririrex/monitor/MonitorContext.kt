/*
 * Holds one process-wide Context in a nested Holder singleton; TanxMonitorApi.init fills it, and
 * getContext returns null before that.
 */
package com.pririrex.monitor

import android.content.Context

class MonitorContext {

    /**
     * 持有使用方的 Application Context，TanxFileUtil 用它定位 filesDir
     */
    class Holder private constructor() {
        private var context: Context? = null

        fun init(context: Context) {
            // Keeps the application Context when there is one, so a passed Activity is not the
            // object stored.
            this.context = context.applicationContext ?: context
        }

        /**
         * null until TanxMonitorApi.init has run.
         */
        fun getContext(): Context? = context

        companion object {
            private val instance = Holder()

            @JvmStatic
            fun get(): Holder = instance
        }
    }
}
