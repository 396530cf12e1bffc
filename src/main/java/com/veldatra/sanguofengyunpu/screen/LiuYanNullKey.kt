package com.veldatra.sanguofengyunpu.screen

/**
 * Ignores its argument and always yields null, whatever the item.
 */
private val LiuYanNullKey: (Any?) -> Nothing? = { null }
