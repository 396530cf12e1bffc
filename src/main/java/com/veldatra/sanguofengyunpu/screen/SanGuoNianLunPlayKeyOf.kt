/*
 * Turns an item-based key function into the index-based form the grid expects by passing items[i]
 * to key.
 */
package com.veldatra.sanguofengyunpu.screen

import com.veldatra.sanguofengyunpu.entity.person.数据类.PersonStoryDB

internal class SanGuoNianLunPlayKeyOf(private val key: Function1<Any?, Any>, private val items: List<PersonStoryDB>) : Function1<@ParameterName(name = "i") Int, Any> {
    override operator fun invoke(i: Int): Any {
        return key(items[i])
    }
}
