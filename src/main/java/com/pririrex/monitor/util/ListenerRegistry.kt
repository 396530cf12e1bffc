/*
 * Keeps listeners in a shared list and, on first use of the companion, registers an empty listener
 * with TanxTry.
 */
package com.pririrex.monitor.util

class ListenerRegistry {

    companion object {
        init {
            TanxTry.addListener(object : TanxListener {
                // 空实现，在类加载时注册
            })
        }

        private val listeners = mutableListOf<TanxListener>()

        fun addListener(listener: TanxListener) {
            listeners.add(listener)
        }
    }
}
