package com.pririrex.monitor

import android.content.Context

class tanxc_do_2 {

    /**
     * 持有使用方的 Application Context，TanxFileUtil 用它定位 filesDir
     */
    class tanxc_do_3 private constructor() {
        private var context: Context? = null

        fun init(context: Context) {
            this.context = context.applicationContext ?: context
        }

        /**
         * null until TanxMonitorApi.init has run.
         */
        fun tanxc_new(): Context? = context

        companion object {
            private val instance = tanxc_do_3()

            @JvmStatic
            fun tanxc_do(): tanxc_do_3 = instance
        }
    }
}
