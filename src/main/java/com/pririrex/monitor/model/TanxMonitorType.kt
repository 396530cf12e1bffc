/*
 * Kinds of monitoring, with lenient lookups that fall back to EXPOSE rather than throwing.
 */
package com.pririrex.monitor.model

/**
 * 监测类型
 */
enum class TanxMonitorType {
    /**
     * 点击监测
     */
    CLICK,

    /**
     * 曝光监测
     */
    EXPOSE,

    /**
     * 互动监测
     */
    INTERACT;

    companion object {
        /**
         * 尝试通过 ordinal 索引获取监测类型，越界时返回 EXPOSE
         */
        @JvmStatic
        fun fromOrdinal(ordinal: Int): TanxMonitorType {
            // Any index outside 0..2, including negatives, yields EXPOSE.
            return entries.getOrNull(ordinal) ?: EXPOSE
        }

        /**
         * 尝试通过名称获取监测类型，失败时返回 EXPOSE
         */
        @JvmStatic
        fun fromString(type: String): TanxMonitorType {
            // valueOf is case-sensitive, so "click" also falls back to EXPOSE.
            return try {
                valueOf(type)
            } catch (e: Exception) {
                EXPOSE
            }
        }
    }
}
