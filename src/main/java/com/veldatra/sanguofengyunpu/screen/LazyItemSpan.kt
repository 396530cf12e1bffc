/*
 * Adapts a per-item grid span function into the index-based form a lazy grid expects, passing the
 * scope and items[index] through unchanged.
 */
package com.veldatra.sanguofengyunpu.screen

import androidx.compose.foundation.lazy.grid.GridItemSpan
import androidx.compose.foundation.lazy.grid.LazyGridItemSpanScope

class LazyItemSpan(
    private val span: (LazyGridItemSpanScope, Any) -> GridItemSpan,
    private val items: List<Any>
) :
    (LazyGridItemSpanScope, Int) -> GridItemSpan {
    override fun invoke(
        scope: LazyGridItemSpanScope,
        index: Int,
    ): GridItemSpan {
        return this@LazyItemSpan.span(scope, items[index])
    }

}
