package cz.valnora.app

import androidx.activity.compose.BackHandler
import androidx.activity.compose.rememberLauncherForActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Button
import androidx.compose.material3.CenterAlignedTopAppBar
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.OutlinedButton
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.unit.dp
import java.time.LocalDate

@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun BackupScreen(
    cards: List<LoyaltyCard>,
    repo: CardRepository,
    onBack: () -> Unit,
    onOpenStores: () -> Unit,
    onOpenSettings: () -> Unit,
    onCardsChanged: (List<LoyaltyCard>) -> Unit,
) {
    BackHandler(onBack = onBack)
    val context = LocalContext.current
    var message by remember { mutableStateOf<String?>(null) }
    val saved = tr("Záloha byla uložena.")
    val invalid = tr("Neplatná záloha ValnoRa")
    val saveLauncher = rememberLauncherForActivityResult(ActivityResultContracts.CreateDocument("application/json")) { uri ->
        if (uri != null) {
            message = runCatching {
                context.contentResolver.openOutputStream(uri)!!.bufferedWriter().use { it.write(repo.exportBackup(cards)) }
            }.fold({ saved }, { it.message })
        }
    }
    val restoreLauncher = rememberLauncherForActivityResult(ActivityResultContracts.OpenDocument()) { uri ->
        if (uri != null) {
            runCatching {
                repo.importBackup(context.contentResolver.openInputStream(uri)!!.bufferedReader().use { it.readText() })
            }.fold({ message = null; onCardsChanged(it) }, { message = invalid })
        }
    }
    Scaffold(
        topBar = { CenterAlignedTopAppBar(title = { Text(tr("Záloha a obnova")) }) },
        bottomBar = { AppBottomBar(2, onBack, onOpenStores, {}, onOpenSettings) },
    ) { padding ->
        Column(Modifier.fillMaxSize().padding(padding).padding(16.dp), verticalArrangement = Arrangement.spacedBy(12.dp)) {
            Button(onClick = { saveLauncher.launch("valnora-backup-${LocalDate.now()}.json") }, modifier = Modifier.fillMaxWidth()) {
                Text(tr("Vytvořit zálohu"))
            }
            OutlinedButton(onClick = { restoreLauncher.launch(arrayOf("application/json", "*/*")) }, modifier = Modifier.fillMaxWidth()) {
                Text(tr("Obnovit ze zálohy"))
            }
            message?.let { Text(it) }
        }
    }
}
