package cz.valnora.app

import androidx.compose.runtime.Composer

// Holds the captured arguments and calls PresetsPage again with the given composer.
class PresetsPageRestart(
    val language: AppLanguage,
    val index: Int,
    val accent: AppAccent,
    val mode: AppThemeMode,
    val text: String,
    val enabled: Boolean,
    val onLanguageChange: (AppLanguage) -> Unit,
    val onAccentChange: (AppAccent) -> Unit,
    val onModeChange: (AppThemeMode) -> Unit,
    val onTextChange: (Float) -> Unit,
    val onEnabledChange: (Boolean) -> Unit,
    val onSelect: (Int) -> Unit,
    val onConfirm: () -> Unit,
    val onCancel: () -> Unit,
    val onReset: () -> Unit,
    val selectedIndex: Int,
    val count: Int,
) : Function2<Composer, Int, Unit> {
    /**
     * The Int is Compose's changed bitmask for this recomposition, passed through unchanged as the
     * last argument. The arguments go back in exactly the order they were captured, so reordering
     * fields or arguments would give PresetsPage the wrong values, and swapping two of the same
     * type would still compile.
     */
    override operator fun invoke(composer: Composer, changed: Int) {
        // Every call rebuilds the page from these stored fields, so it shows the values captured
        // at construction rather than current ones.
        PresetsPage(
            language,
            index,
            accent,
            mode,
            text,
            enabled,
            onLanguageChange,
            onAccentChange,
            onModeChange,
            onTextChange,
            onEnabledChange,
            onSelect,
            onConfirm,
            onCancel,
            onReset,
            selectedIndex,
            count,
            composer,
            changed
        )
    }
}
