/*
 * Stores its category into the shared selected-category state when invoked as a no-argument click
 * callback.
 */
package cz.valnora.app

import androidx.compose.runtime.MutableState

internal class StorePickerCategoryClick(
    private val category: String,
    private val selectedCategory: MutableState<String>,
) : Function0<Unit> {
override operator fun invoke() { selectedCategory.value = category }
}
