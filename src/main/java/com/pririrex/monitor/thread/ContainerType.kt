/*
 * Enumerates container kinds with integer codes, and lookups by name or code fall back to KSerial.
 */
package com.pririrex.monitor.thread

enum class ContainerType(private val value: Int) {
    KSerial(0),
    KParallel(1),
    KMain(2),
    KGlobal(3);

    fun getValue(): Int {
        return value
    }

    companion object {
        @JvmStatic
        fun fromString(name: String): ContainerType {
            return try {
                // valueOf is case-sensitive, so "kserial" lands in the catch and yields KSerial.
                valueOf(name)
            } catch (e: Exception) {
                KSerial
            }
        }

        @JvmStatic
        fun fromValue(value: Int): ContainerType {
            // For example, code 7 matches nothing and returns KSerial.
            return values().firstOrNull { it.value == value } ?: KSerial
        }
    }
}
