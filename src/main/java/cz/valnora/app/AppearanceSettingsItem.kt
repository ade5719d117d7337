/*
 * Builds the "Vzhled" accordion entry for a lazy settings list and fills it with
 * AppearanceSettingsAccordionContent, passing the same choices and callbacks. The open or closed
 * state lives in the MutableState the caller passes in. It therefore lasts across new instances of
 * this class for as long as the caller keeps that state.
 */
package cz.valnora.app

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Palette
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState

class AppearanceSettingsItem(
    private val appearanceOpen: MutableState<Boolean>,
    private val appAccent: AppAccent,
    private val themeMode: AppThemeMode,
    private val onThemeModeChanged: (AppThemeMode) -> Unit,
    private val onAccentChanged: (AppAccent) -> Unit,
) {
    @Composable
    operator fun invoke(scope: LazyItemScope) { with(scope) {
        SettingsAccordion(
            title = tr("Vzhled"),
            icon = Icons.Default.Palette,
            expanded = appearanceOpen.value,
            onToggle = { appearanceOpen.value = !appearanceOpen.value },
            content = {
                AppearanceSettingsAccordionContent(
                    accent = appAccent,
                    themeMode = themeMode,
                    onThemeModeChanged = onThemeModeChanged,
                    onAccentChanged = onAccentChanged,
                )(this)
            },
        )
    } }
}
