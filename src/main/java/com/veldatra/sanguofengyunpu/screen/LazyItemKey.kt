/*
 * Turns an item key function into an index key via items[index].
 */
package com.veldatra.sanguofengyunpu.screen

class LazyItemKey(private val key: (Any?) -> Any, private val items: List<Any?>) :
    (Int) -> Any {
    override fun invoke(index: Int): Any {
        return this@LazyItemKey.key(items[index])
    }

}
