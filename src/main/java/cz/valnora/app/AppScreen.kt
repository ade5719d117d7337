/*
 * Lists the app's navigation destinations: store-based screens carry a StorePreset, and card
 * screens carry the card's id string.
 */
package cz.valnora.app

sealed interface AppScreen {
    data object Home : AppScreen
    data object Stores : AppScreen
    data class Scanner(val store: StorePreset) : AppScreen
    data class Manual(val store: StorePreset) : AppScreen
    data class Detail(val cardId: String) : AppScreen
    data class Reorder(val cardId: String) : AppScreen
    data object Backup : AppScreen
    data object Settings : AppScreen
}
