package cz.valnora.app

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.ArrowBack
import androidx.compose.material.icons.filled.Add
import androidx.compose.material.icons.filled.Backup
import androidx.compose.material.icons.filled.CreditCard
import androidx.compose.material.icons.filled.Settings
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.NavigationBar
import androidx.compose.material3.NavigationBarItem
import androidx.compose.material3.Text
import androidx.compose.material3.TopAppBar
import androidx.compose.runtime.Composable

/** The bar that joins Home, the store picker, backup and settings; selected is the shown tab. */
@Composable
fun AppBottomBar(selected: Int, onCards: () -> Unit, onAdd: () -> Unit, onBackup: () -> Unit, onSettings: () -> Unit) {
    NavigationBar {
        listOf(
            Triple("Karty", Icons.Default.CreditCard, onCards),
            Triple("Přidat", Icons.Default.Add, onAdd),
            Triple("Záloha", Icons.Default.Backup, onBackup),
            Triple("Nastavení", Icons.Default.Settings, onSettings),
        ).forEachIndexed { index, (label, icon, onClick) ->
            NavigationBarItem(
                selected = index == selected,
                onClick = onClick,
                icon = { Icon(icon, contentDescription = null) },
                label = { Text(tr(label)) },
            )
        }
    }
}

/** A top bar with the title and a back arrow that calls onBack. */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun BackTopBar(title: String, onBack: () -> Unit) {
    TopAppBar(
        title = { Text(title) },
        navigationIcon = { IconButton(onClick = onBack) { Icon(Icons.AutoMirrored.Filled.ArrowBack, contentDescription = null) } },
    )
}
