package cz.valnora.app

import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.foundation.background
import androidx.compose.foundation.combinedClickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.grid.GridCells
import androidx.compose.foundation.lazy.grid.LazyVerticalGrid
import androidx.compose.foundation.lazy.grid.items
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Star
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.Card
import androidx.compose.material3.CenterAlignedTopAppBar
import androidx.compose.material3.DropdownMenu
import androidx.compose.material3.DropdownMenuItem
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.Icon
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp

@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun HomeScreen(
    cards: List<LoyaltyCard>,
    columns: Int,
    onAddCard: () -> Unit,
    onOpenSettings: () -> Unit,
    onOpenBackup: () -> Unit,
    onOpenCard: (LoyaltyCard) -> Unit,
    onReorder: (LoyaltyCard) -> Unit,
    onToggleFavorite: (LoyaltyCard) -> Unit,
    onDeleteCard: (LoyaltyCard) -> Unit,
) {
    var deleting by remember { mutableStateOf<LoyaltyCard?>(null) }
    Scaffold(
        topBar = { CenterAlignedTopAppBar(title = { Text("ValnoRa", fontWeight = FontWeight.Bold) }) },
        bottomBar = { AppBottomBar(0, {}, onAddCard, onOpenBackup, onOpenSettings) },
    ) { padding ->
        if (cards.isEmpty()) {
            Box(Modifier.fillMaxSize().padding(padding), contentAlignment = Alignment.Center) {
                TextButton(onClick = onAddCard) { Text(tr("Přidat kartu")) }
            }
        }
        LazyVerticalGrid(
            columns = GridCells.Fixed(columns),
            modifier = Modifier.fillMaxSize().padding(padding),
            contentPadding = PaddingValues(12.dp),
            horizontalArrangement = Arrangement.spacedBy(12.dp),
            verticalArrangement = Arrangement.spacedBy(12.dp),
        ) {
            items(cards, key = { it.id }) { card ->
                HomeCardTile(card, onOpenCard, onReorder, onToggleFavorite, onDelete = { deleting = card })
            }
        }
    }
    deleting?.let { card ->
        AlertDialog(
            onDismissRequest = { deleting = null },
            title = { Text(tr("Smazat kartu")) },
            text = { Text(tr("Tato akce kartu trvale odstraní.")) },
            confirmButton = { TextButton(onClick = { deleting = null; onDeleteCard(card) }) { Text(tr("Smazat")) } },
            dismissButton = { TextButton(onClick = { deleting = null }) { Text(tr("Zrušit")) } },
        )
    }
}

/** One card of the grid: a tap opens it, a long press shows its menu. */
@OptIn(ExperimentalFoundationApi::class)
@Composable
private fun HomeCardTile(
    card: LoyaltyCard,
    onOpenCard: (LoyaltyCard) -> Unit,
    onReorder: (LoyaltyCard) -> Unit,
    onToggleFavorite: (LoyaltyCard) -> Unit,
    onDelete: () -> Unit,
) {
    var menuOpen by remember { mutableStateOf(false) }
    Card(Modifier.fillMaxWidth().combinedClickable(onClick = { onOpenCard(card) }, onLongClick = { menuOpen = true })) {
        Box(Modifier.fillMaxWidth().aspectRatio(1.586f).background(cardDisplayColor(card)), contentAlignment = Alignment.Center) {
            CardFacePreview(card, true)
            if (card.favorite) {
                Icon(
                    Icons.Default.Star, contentDescription = tr("Oblíbené"), tint = Color(0xFFFFB300),
                    modifier = Modifier.align(Alignment.TopEnd).padding(6.dp),
                )
            }
            DropdownMenu(expanded = menuOpen, onDismissRequest = { menuOpen = false }) {
                DropdownMenuItem(
                    text = { Text(tr(if (card.favorite) "Odebrat z oblíbených" else "Přidat do oblíbených")) },
                    onClick = { menuOpen = false; onToggleFavorite(card) },
                )
                DropdownMenuItem(text = { Text(tr("Změnit pozici")) }, onClick = { menuOpen = false; onReorder(card) })
                DropdownMenuItem(text = { Text(tr("Smazat kartu")) }, onClick = { menuOpen = false; onDelete() })
            }
        }
        Text(
            card.storeName, Modifier.padding(horizontal = 10.dp, vertical = 8.dp),
            fontWeight = FontWeight.SemiBold, maxLines = 1, overflow = TextOverflow.Ellipsis,
        )
    }
}
