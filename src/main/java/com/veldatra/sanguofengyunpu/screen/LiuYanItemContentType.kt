/*
 * Lets a lazy list get a content type from an index by applying a per-entry function to the entry
 * at that index in items.
 */
package com.veldatra.sanguofengyunpu.screen

import com.veldatra.sanguofengyunpu.entity.database.entity.LiuYan

internal class LiuYanItemContentType(
    private val contentType: (LiuYan) -> Any?,
    private val items: List<LiuYan>,
) : (Int) -> Any? {
    override fun invoke(index: Int): Any? {
        return contentType(items[index])
    }
}
