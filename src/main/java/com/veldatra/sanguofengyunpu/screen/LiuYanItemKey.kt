/*
 * Maps a list index to a key by applying the per-entry key function to items at that index.
 */
package com.veldatra.sanguofengyunpu.screen

import com.veldatra.sanguofengyunpu.entity.database.entity.LiuYan

internal class LiuYanItemKey(
    private val key: (LiuYan) -> Any,
    private val items: List<LiuYan>,
) :
    (Int) -> Any {
    override fun invoke(index: Int): Any {
        return key(items[index])
    }
}
