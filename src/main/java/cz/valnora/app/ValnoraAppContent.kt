/*
 * Draws the app surface with ScreenContent and layers two optional overlays on top, both driven by
 * shared state. When incomingSharedCardJson is non-null, a dialog offers to add the shared card
 * through repo. Confirming reloads cards, switches to AppScreen.Home and posts a snackbar message.
 * Confirm, cancel and dismissal all call onIncomingConsumed. Any non-null snackbar text is shown
 * at the bottom and cleared after a delay.
 */
package cz.valnora.app

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.Button
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Snackbar
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import kotlinx.coroutines.delay
import org.json.JSONObject

internal class ValnoraAppContent(
    private val incomingSharedCardJson: String?,
    private val onIncomingConsumed: () -> Unit,
    private val repo: CardRepository,
    private val appPrefs: AppPreferences,
    private val screen: MutableState<AppScreen>,
    private val cards: MutableState<List<LoyaltyCard>>,
    private val cardColumns: MutableIntState,
    private val ownerName: MutableState<String>,
    private val maximizeCardBrightness: MutableState<Boolean>,
    private val snackbar: MutableState<String?>,
    private val language: MutableState<AppLanguage>,
    private val appAccent: MutableState<AppAccent>,
    private val themeMode: MutableState<AppThemeMode>,
) {
@Composable
operator fun invoke() {
    Surface(modifier = Modifier.fillMaxSize(), color = MaterialTheme.colorScheme.background) {
        ScreenContent(repo, appPrefs, screen, cards, cardColumns, ownerName, maximizeCardBrightness, snackbar, language, appAccent, themeMode)
    }

    // Dialog potvrzení pro přijatou sdílenou kartu.
    incomingSharedCardJson?.let { json ->
        val name = remember(json) {
            // Parsed once per json value. A missing storeName, a missing "card" object or
            // malformed JSON all fall back to "Karta". For example, {"card":{}} yields "Karta".
            try {
                JSONObject(json).getJSONObject("card").optString("storeName", "Karta")
            } catch (e: Throwable) {
                "Karta"
            }
        }
        // Both messages are computed here in the composable scope, so the click handler only
        // assigns ready-made strings.
        AlertDialog(
            onDismissRequest = onIncomingConsumed,
            confirmButton = {
                val addedMessage = tr("Karta přidána")
                val failedMessage = tr("Karta nelze přidat.")
                Button(onClick = {
                    repo.addReceivedCard(json, lang(language.value)).fold(onSuccess = {
                        cards.value = repo.load()
                        screen.value = AppScreen.Home
                        snackbar.value = addedMessage
                    }, onFailure = { snackbar.value = it.message ?: failedMessage })
                    onIncomingConsumed()
                }) { Text(tr("Přidat ke kartám")) }
            },
            dismissButton = { TextButton(onClick = onIncomingConsumed) { Text(tr("Zrušit")) } },
            title = { Text(tr("Získat kartu")) },
            text = { Text(tr("%s chce sdílet tuto loyalty kartu s vámi:").format(name)) },
        )
    }

    // Snackbar zpráva, po chvíli se skryje.
    snackbar.value?.let { msg ->
        LaunchedEffect(msg) {
            // Keyed on msg, so a new message restarts the 2500 ms timer. Posting identical text
            // while it is still shown does not restart the timer.
            delay(2500); snackbar.value = null
        }
        // The full-size Box pins the snackbar to the bottom centre.
        Box(modifier = Modifier.fillMaxSize(), contentAlignment = Alignment.BottomCenter) {
            Snackbar(modifier = Modifier.padding(16.dp)) { Text(msg) }
        }
    }
}
}
