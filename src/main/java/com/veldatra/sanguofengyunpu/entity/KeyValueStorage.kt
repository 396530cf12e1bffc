/*
 * Reads and writes typed values in one private SharedPreferences file. Each read falls back to the
 * given default, and each write is its own edit, saved with apply.
 */
package com.veldatra.sanguofengyunpu.entity

import android.content.Context

/**
 * 键值存储：本地设置与计数，保存在 SharedPreferences 中
 */
class KeyValueStorage(context: Context) {

    private val preferences =
        context.getSharedPreferences("KeyValueStorage", Context.MODE_PRIVATE)

    fun get(key: String, default: Int): Int = preferences.getInt(key, default)

    fun get(key: String, default: Boolean): Boolean = preferences.getBoolean(key, default)

    /** 返回副本，修改它不会改动已存的集合 */
    fun get(key: String, default: MutableSet<String>): MutableSet<String> =
        (preferences.getStringSet(key, null) ?: default).toMutableSet()

    /**
     * Reading with null and then substituting means a stored string is returned as it is, and an
     * absent one gives default.
     */
    fun getString(key: String, default: String): String =
        preferences.getString(key, null) ?: default

    fun putString(key: String, value: String) =
        preferences.edit().putString(key, value).apply()

    /**
     * apply saves in the background. Two puts in a row are two separate edits, not one atomic
     * change.
     */
    fun put(key: String, value: Int) = preferences.edit().putInt(key, value).apply()

    fun put(key: String, value: Boolean) = preferences.edit().putBoolean(key, value).apply()

    fun put(key: String, value: Set<String>) =
        preferences.edit().putStringSet(key, value.toSet()).apply()
}
