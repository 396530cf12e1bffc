package com.pririrex.monitor.tanxc_if

class ListenerRegistry {

    companion object {
        /**
         * Runs once, when the companion is first loaded, before addListener can be called.
         */
        init {
            tanxc_if.tanxc_do(tanxc_try.tanxc_do, object : tanxc_for {
                // 空实现，在类加载时注册
            })
        }

        private val listeners = mutableListOf<tanxc_for>()

        fun addListener(listener: tanxc_for) {
            listeners.add(listener)
        }
    }
}
