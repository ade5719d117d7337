/*
 * Picks one composable for the current AppScreen value and wires its callbacks to shared state, so
 * moving between screens is just assigning a new AppScreen to screenState. Any card list change
 * made here, whether add, edit, toggle, reorder, delete or restore, goes through persist, which
 * writes through the repository before the in-memory list is replaced. Settings callbacks set the
 * state first and then write the same value to the preferences store. Newly created cards get a
 * random UUID id, and the user is taken straight to that card's Detail screen. A restore from
 * backup also sets a snackbar message after persisting.
 */
package cz.valnora.app

import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState
import java.util.UUID

/**
 * Runs again whenever any state it reads changes, such as screenState, cardsState or a settings
 * value, so the whole branch is rebuilt with fresh values and new lambdas.
 */
@Composable
internal fun ScreenContent(
    repo: CardRepository,
    appPrefs: AppPreferences,
    screenState: MutableState<AppScreen>,
    cardsState: MutableState<List<LoyaltyCard>>,
    cardColumnsState: MutableIntState,
    ownerNameState: MutableState<String>,
    maximizeCardBrightnessState: MutableState<Boolean>,
    snackbarState: MutableState<String?>,
    languageState: MutableState<AppLanguage>,
    appAccentState: MutableState<AppAccent>,
    themeModeState: MutableState<AppThemeMode>,
) {
    // Binding the value to screen keeps the store or card id of this exact state for the lambdas
    // below, even after screenState has changed.
    when (val screen = screenState.value) {
        is AppScreen.Home -> HomeScreen(
            cards = cardsState.value,
            columns = cardColumnsState.intValue,
            onAddCard = { screenState.value = AppScreen.Stores },
            onOpenSettings = { screenState.value = AppScreen.Settings },
            onOpenBackup = { screenState.value = AppScreen.Backup },
            onOpenCard = { screenState.value = AppScreen.Detail(it.id) },
            onReorder = { screenState.value = AppScreen.Reorder(it.id) },
            onToggleFavorite = { card ->
                persist(repo, cardsState, cardsState.value.map {
                    // Only the card whose id matches is copied with favorite flipped, for example
                    // false to true. All other cards stay as they are and keep their order. If no
                    // id matches, for instance because the card was already removed, the unchanged
                    // list is still saved.
                    if (it.id == card.id) it.copy(favorite = !it.favorite) else it
                })
            },
            onDeleteCard = { card ->
                persist(repo, cardsState, cardsState.value.filter { it.id != card.id })
            },
        )
        is AppScreen.Stores -> StorePickerScreen(
            onBack = { screenState.value = AppScreen.Home },
            onOpenBackup = { screenState.value = AppScreen.Backup },
            onOpenSettings = { screenState.value = AppScreen.Settings },
            onStoreSelected = { store -> screenState.value = AppScreen.Scanner(store) },
        )
        is AppScreen.Scanner -> ScannerScreen(
            store = screen.store,
            onBack = { screenState.value = AppScreen.Stores },
            onManualEntry = { screenState.value = AppScreen.Manual(screen.store) },
            onCodeBuilt = { number, format, storeNameInput ->
                val store = screen.store
                // For "other" store, use the name the user typed or scanned
                val storeName = if (store.id == "other") {
                    // Blank input, such as only spaces, falls back to the store's own name. The
                    // badge below then takes the first two characters in upper case, so "abc"
                    // becomes "AB", and it becomes "+" only when that result is blank.
                    storeNameInput.ifBlank { store.name }
                } else store.name
                val card = LoyaltyCard(
                    id = UUID.randomUUID().toString(),
                    storeId = store.id,
                    storeName = storeName,
                    colorHex = store.colorHex,
                    badge = if (store.id == "other") storeName.take(2).uppercase().ifBlank { "+" } else store.badge,
                    cardNumber = number,
                    barcodeFormat = format,
                )
                persist(repo, cardsState, cardsState.value + card)
                screenState.value = AppScreen.Detail(card.id)
            },
        )
        is AppScreen.Manual -> ManualEntryScreen(
            store = screen.store,
            onBack = { screenState.value = AppScreen.Scanner(screen.store) },
            onConfirm = { number, format, customName, customColor, note, logoPath, frontPath, backPath ->
                val store = screen.store
                val card = LoyaltyCard(
                    id = UUID.randomUUID().toString(),
                    storeId = store.id,
                    storeName = customName.ifBlank { store.name },
                    colorHex = customColor.ifBlank { store.colorHex },
                    badge = if (store.id == "other") customName.take(2).uppercase().ifBlank { "+" } else store.badge,
                    cardNumber = number,
                    barcodeFormat = format,
                    customName = note,
                    customLogoPath = logoPath,
                    frontPhotoPath = frontPath,
                    backPhotoPath = backPath,
                )
                persist(repo, cardsState, cardsState.value + card)
                screenState.value = AppScreen.Detail(card.id)
            },
        )
        is AppScreen.Detail -> {
            // Looks the card up by id on each composition instead of keeping a copy in the screen
            // state, so edits saved through persist show up here at once.
            val card = cardsState.value.firstOrNull { it.id == screen.cardId }
            // A missing id can come from a deletion or a restored backup that no longer has this
            // card. Writing screenState during composition draws nothing for this pass and makes
            // the next composition show Home.
            if (card == null) {
                // Card no longer exists — go back home.
                screenState.value = AppScreen.Home
            } else {
                // The onCardDeleted lambda captures this lookup's card, so it removes the card that
                // was shown even if the list changes before the callback runs.
                CardDetailScreen(
                    card = card,
                    ownerName = ownerNameState.value,
                    maximizeCardBrightness = maximizeCardBrightnessState.value,
                    onBack = { screenState.value = AppScreen.Home },
                    onCardUpdated = { updated ->
                        persist(repo, cardsState, cardsState.value.map {
                            // The card is replaced in place by id, so its position in the list and
                            // the order the user chose stay the same. If the id is gone, nothing
                            // is replaced.
                            if (it.id == updated.id) updated else it
                        })
                    },
                    onCardDeleted = {
                        persist(repo, cardsState, cardsState.value.filter { it.id != card.id })
                        screenState.value = AppScreen.Home
                    },
                )
            }
        }
        is AppScreen.Reorder -> ReorderScreen(
            cards = cardsState.value,
            cardId = screen.cardId,
            onClose = { screenState.value = AppScreen.Home },
            onCardsChanged = { persist(repo, cardsState, it) },
        )
        is AppScreen.Backup -> BackupScreen(
            cards = cardsState.value,
            repo = repo,
            onBack = { screenState.value = AppScreen.Home },
            onOpenStores = { screenState.value = AppScreen.Stores },
            onOpenSettings = { screenState.value = AppScreen.Settings },
            onCardsChanged = {
                persist(repo, cardsState, it)
                snackbarState.value = "Záloha byla obnovena."
            },
        )
        is AppScreen.Settings -> SettingsScreen(
            language = languageState.value,
            columns = cardColumnsState.intValue,
            accent = appAccentState.value,
            themeMode = themeModeState.value,
            ownerName = ownerNameState.value,
            maximizeCardBrightness = maximizeCardBrightnessState.value,
            onMaximizeCardBrightnessChanged = {
                maximizeCardBrightnessState.value = it
                appPrefs.setMaximizeCardBrightness(it)
            },
            onOwnerNameChanged = {
                ownerNameState.value = it
                appPrefs.setOwnerName(it)
            },
            onThemeModeChanged = {
                themeModeState.value = it
                appPrefs.setThemeMode(it)
            },
            onAccentChanged = {
                appAccentState.value = it
                appPrefs.setAccent(it)
            },
            onColumnsChanged = {
                cardColumnsState.intValue = it
                appPrefs.setCardColumns(it)
            },
            onLanguageChanged = {
                languageState.value = it
                appPrefs.setLanguage(it)
            },
            onBack = { screenState.value = AppScreen.Home },
            onOpenStores = { screenState.value = AppScreen.Stores },
            onOpenBackup = { screenState.value = AppScreen.Backup },
        )
    }
}

/** Saves the new list through repo and shows it. */
internal fun persist(repo: CardRepository, cardsState: MutableState<List<LoyaltyCard>>, cards: List<LoyaltyCard>) {
    // Saving comes first. If save throws, the assignment below is skipped and the screen keeps
    // showing the last list that was saved.
    repo.save(cards)
    // A new list object is assigned, which recomposes every reader of cardsState, including the
    // Detail lookup above.
    cardsState.value = cards
}
