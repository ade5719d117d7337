/*
 * Sets up the app's root state and theme, and the language lookup that every screen's text goes
 * through. ValnoraApp reads cards and preferences once into remembered states. It builds a
 * Material colour scheme from the saved accent and theme mode, and provides the saved language
 * through LocalLanguage. It then hands all the states to ValnoraAppContent, so the screens read
 * and write the same state objects.
 */
package cz.valnora.app

import androidx.compose.foundation.isSystemInDarkTheme
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.darkColorScheme
import androidx.compose.material3.lightColorScheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.staticCompositionLocalOf
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext

/** The language every tr() call below it translates into. */
val LocalLanguage = staticCompositionLocalOf { AppLanguage.CS }

/** Translates a Czech UI text into the current language. */
@Composable
fun tr(cs: String): String = Tr.t(LocalLanguage.current, cs)

/** A translator into the given language, for code outside composition. */
fun lang(language: AppLanguage): (String) -> String = { Tr.t(language, it) }

/**
 * Category names go through the same lookup as UI texts, so they are translated with the language
 * passed in rather than LocalLanguage.
 */
fun categoryLabel(category: String, language: AppLanguage): String = Tr.t(language, category)

/**
 * Loads the cards and the settings into the states that the screens share, and draws the app in
 * the saved theme and language.
 */
@Composable
fun ValnoraApp(incomingSharedCardJson: String?, onSharedCardConsumed: () -> Unit) {
    val context = LocalContext.current
    val repo = remember { CardRepository(context) }
    val appPrefs = remember { AppPreferences(context) }
    val screen = remember { mutableStateOf<AppScreen>(AppScreen.Home) }
    // The repository is read only at first composition. Later changes have to be written to this
    // state to appear on screen.
    val cards = remember { mutableStateOf(repo.load()) }
    val cardColumns = remember { mutableIntStateOf(appPrefs.cardColumns()) }
    val ownerName = remember { mutableStateOf(appPrefs.ownerName()) }
    val maximizeCardBrightness = remember { mutableStateOf(appPrefs.maximizeCardBrightness()) }
    val snackbar = remember { mutableStateOf<String?>(null) }
    val language = remember { mutableStateOf(appPrefs.language()) }
    val appAccent = remember { mutableStateOf(appPrefs.accent()) }
    val themeMode = remember { mutableStateOf(appPrefs.themeMode()) }

    // SYSTEM follows the device setting and is checked again on each recomposition.
    val dark = when (themeMode.value) {
        AppThemeMode.LIGHT -> false
        AppThemeMode.DARK -> true
        AppThemeMode.SYSTEM -> isSystemInDarkTheme()
    }
    val primary = Color(android.graphics.Color.parseColor(appAccent.value.hex))
    // Only the primary colour is overridden. All other roles keep the default light or dark
    // values.
    MaterialTheme(colorScheme = if (dark) darkColorScheme(primary = primary) else lightColorScheme(primary = primary)) {
        // LocalLanguage is a static composition local, so changing the language recomposes
        // everything beneath this provider.
        CompositionLocalProvider(LocalLanguage provides language.value) {
            ValnoraAppContent(
                incomingSharedCardJson, onSharedCardConsumed, repo, appPrefs, screen, cards, cardColumns,
                ownerName, maximizeCardBrightness, snackbar, language, appAccent, themeMode,
            )()
        }
    }
}
