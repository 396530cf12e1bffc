/*
 * Adapts an item-based content-type function to an index-based one by looking up items[i] and
 * passing it to contentType.
 */
package com.veldatra.sanguofengyunpu.screen

import com.veldatra.sanguofengyunpu.entity.person.数据类.PersonStoryDB

internal class SanGuoNianLunPlayTestContentTypeOf(private val contentType: Function1<Any?, Any?>, private val items: List<PersonStoryDB>) : Function1<@ParameterName(name = "i") Int, Any?> {
    override operator fun invoke(i: Int): Any? {
        return contentType(items[i])
    }
}
