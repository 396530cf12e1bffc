/*
 * A content-type function that ignores its argument and always returns null.
 */
package com.veldatra.sanguofengyunpu.screen

internal val LiuYanNullContentType: (Any?) -> Nothing? = { null }
