/*
 * A content-type function that ignores its argument and always returns null.
 */
package com.veldatra.sanguofengyunpu.screen

internal object SanGuoNianLunPlayTestNullContentType : Function1<@ParameterName(name = "any") Any?, Nothing?> {
    override operator fun invoke(any: Any?): Nothing? {
        return null
    }
}
