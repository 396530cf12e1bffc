/*
 * Adapts an item-based span function to the grid's index-based form: the grid passes its span
 * scope and an index.
 */
package com.veldatra.sanguofengyunpu.screen

import androidx.compose.foundation.lazy.grid.GridItemSpan
import androidx.compose.foundation.lazy.grid.LazyGridItemSpanScope

import com.veldatra.sanguofengyunpu.entity.person.数据类.PersonStoryDB

internal class SanGuoNianLunPlaySpanOf(private val span: Function2<LazyGridItemSpanScope, Any?, GridItemSpan>, private val items: List<PersonStoryDB>) : Function2<@ParameterName(name = "any0") LazyGridItemSpanScope, @ParameterName(name = "any1") Int, GridItemSpan> {
    override operator fun invoke(any0: LazyGridItemSpanScope, any1: Int): GridItemSpan {
        // The item at index any1 is passed to span with the scope; an index outside items throws.
        return span(any0, items[any1])
    }
}
