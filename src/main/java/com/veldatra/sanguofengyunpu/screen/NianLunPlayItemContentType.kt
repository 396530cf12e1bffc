/*
 * Turns a per-element content-type function into a lookup by index over a list.
 */
package com.veldatra.sanguofengyunpu.screen

internal class NianLunPlayItemContentType<T>(
    val contentType: (T) -> Any?,
    private val list: List<T>,
) : (Int) -> Any? {
    override fun invoke(index: Int): Any? = contentType(list[index])
}
