/*
 * Builds the settings screen as a lazy list of collapsible sections. These cover language, card
 * display, appearance, sharing, feedback and about. Every setting value comes in as a parameter
 * and every change goes out through a callback, so the screen persists nothing itself. The open or
 * closed state of each section and the draft owner name are the only state it keeps.
 */
package cz.valnora.app

import androidx.activity.compose.BackHandler
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Check
import androidx.compose.material.icons.filled.Language
import androidx.compose.material.icons.filled.ViewModule
import androidx.compose.material3.CenterAlignedTopAppBar
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.FilterChip
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Switch
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

/** The owner name field's save button: hands the draft on. */
@Composable
fun OwnerNameFieldSupport(onOwnerNameChanged: (String) -> Unit, ownerDraft: MutableState<String>) {
    // The draft is read when the button is clicked, so the latest typed text is passed on. Nothing
    // is saved until this button is pressed.
    IconButton(onClick = { onOwnerNameChanged(ownerDraft.value) }) {
        Icon(Icons.Default.Check, contentDescription = tr("Uložit"))
    }
}

/**
 * Back and the bottom bar's first action both call onBack.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun SettingsScreen(
    language: AppLanguage,
    columns: Int,
    accent: AppAccent,
    themeMode: AppThemeMode,
    ownerName: String,
    maximizeCardBrightness: Boolean,
    onMaximizeCardBrightnessChanged: (Boolean) -> Unit,
    onOwnerNameChanged: (String) -> Unit,
    onThemeModeChanged: (AppThemeMode) -> Unit,
    onAccentChanged: (AppAccent) -> Unit,
    onColumnsChanged: (Int) -> Unit,
    onLanguageChanged: (AppLanguage) -> Unit,
    onBack: () -> Unit,
    onOpenStores: () -> Unit,
    onOpenBackup: () -> Unit,
) {
    BackHandler(onBack = onBack)
    val context = LocalContext.current
    // Six separate saveable flags let several sections be open at once. All of them start closed,
    // and they survive configuration changes.
    val languageOpen = rememberSaveable { mutableStateOf(false) }
    val displayOpen = rememberSaveable { mutableStateOf(false) }
    val appearanceOpen = rememberSaveable { mutableStateOf(false) }
    val sharingOpen = rememberSaveable { mutableStateOf(false) }
    val feedbackOpen = rememberSaveable { mutableStateOf(false) }
    val aboutOpen = rememberSaveable { mutableStateOf(false) }
    // Keyed on ownerName, so a newly saved name replaces the draft. Plain remember means an
    // unsaved draft is lost when the screen is recreated.
    val ownerDraft = remember(ownerName) { mutableStateOf(ownerName) }
    Scaffold(
        topBar = { CenterAlignedTopAppBar(title = { Text(tr("Nastavení")) }) },
        bottomBar = { AppBottomBar(3, onBack, onOpenStores, onOpenBackup, {}) },
    ) { padding ->
        LazyColumn(Modifier.fillMaxSize().padding(padding)) {
            item {
                SettingsAccordion(tr("Jazyk"), Icons.Default.Language, languageOpen.value, { languageOpen.value = !languageOpen.value }) {
                    AppLanguage.entries.forEach { option ->
                        Row(
                            Modifier.fillMaxWidth().clickable { onLanguageChanged(option) }.padding(vertical = 10.dp),
                            verticalAlignment = Alignment.CenterVertically,
                        ) {
                            Text(option.flag, fontSize = 22.sp)
                            Spacer(Modifier.width(12.dp))
                            Text(option.label, Modifier.weight(1f))
                            // Only the entry equal to the current language shows the check mark.
                            if (option == language) Icon(Icons.Default.Check, contentDescription = null, tint = MaterialTheme.colorScheme.primary)
                        }
                    }
                }
            }
            item {
                SettingsAccordion(tr("Karty a zobrazení"), Icons.Default.ViewModule, displayOpen.value, { displayOpen.value = !displayOpen.value }) {
                    Text(tr("Počet sloupců"), fontWeight = FontWeight.SemiBold)
                    Row(horizontalArrangement = Arrangement.spacedBy(8.dp)) {
                        // Only 2 and 3 are offered as column counts. If columns holds any other
                        // value, no chip appears selected.
                        listOf(2, 3).forEach { count ->
                            FilterChip(selected = columns == count, onClick = { onColumnsChanged(count) }, label = { Text("$count") })
                        }
                    }
                    Row(Modifier.padding(top = 12.dp), verticalAlignment = Alignment.CenterVertically) {
                        Text(tr("Zvýšit jas při zobrazení karty"), Modifier.weight(1f), fontWeight = FontWeight.SemiBold)
                        Switch(checked = maximizeCardBrightness, onCheckedChange = onMaximizeCardBrightnessChanged)
                    }
                    Text(
                        tr("Při otevření detailu karty nastaví displej na maximální jas."),
                        color = MaterialTheme.colorScheme.onSurfaceVariant, fontSize = 13.sp,
                    )
                }
            }
            // The call builds a value that is then invoked with this item's scope. The same
            // pattern is used for the sharing and feedback sections.
            item { AppearanceSettingsItem(appearanceOpen, accent, themeMode, onThemeModeChanged, onAccentChanged)(this) }
            item { SharingAccordionItem(sharingOpen, ownerDraft, onOwnerNameChanged)(this) }
            item { FeedbackAccordionItem(feedbackOpen, context)(this) }
            // This call is made on the list scope itself rather than inside item, so whatever it
            // adds goes straight into the list.
            settingsAboutItem(aboutOpen, context)
        }
    }
}
