/*
 * Adapts a per-preset span function to the index-based form a lazy grid's span lambda takes. The
 * scope passes through unchanged, and the index is resolved against list.
 */
package cz.valnora.app

import androidx.compose.foundation.lazy.grid.GridItemSpan
import androidx.compose.foundation.lazy.grid.LazyGridItemSpanScope

class StorePickerSpanAt(
    private val span: Function2<LazyGridItemSpanScope, StorePreset, GridItemSpan>,
    private val list: List<StorePreset>,
) : Function2<LazyGridItemSpanScope, Int, GridItemSpan> {
override operator fun invoke(scope: LazyGridItemSpanScope, index: Int): GridItemSpan = span(scope, list[index])
}
