/*
 * Renders a category label: the "Vše" entry goes through tr, and every other category goes through
 * categoryLabel with LocalLanguage.current.
 */
package cz.valnora.app

import androidx.compose.material3.Text
import androidx.compose.runtime.Composable

internal class StorePickerCategoryLabel(
    private val category: String,
) {
@Composable
operator fun invoke() {
    Text(if (category == "Vše") tr("Vše") else categoryLabel(category, LocalLanguage.current))
}
}
