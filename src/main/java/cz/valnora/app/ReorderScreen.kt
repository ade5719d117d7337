/*
 * Shows the saved cards as a scrollable list in which one card can be moved up or down at a time,
 * with the card named by cardId highlighted and scrolled into view when the screen opens. Each
 * move action copies the list, moves one element by a single position, and passes the new list to
 * onCardsChanged. The caller stores that list and passes it back in as cards, so this screen never
 * holds a list of its own.
 */
package cz.valnora.app

import androidx.activity.compose.BackHandler
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.CenterAlignedTopAppBar
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.unit.dp

/** Moves the card at index one place up. */
class ReorderMoveUpAction(
    private val index: Int,
    private val cards: List<LoyaltyCard>,
    private val onCardsChanged: (List<LoyaltyCard>) -> Unit,
) : () -> Unit {
    /**
     * The list is copied first, so cards itself is left unchanged. With [A, B, C] and index 1,
     * removeAt(1) takes B and add(0, B) gives [B, A, C]. The index must be at least 1, because
     * add(-1, …) throws.
     */
    override fun invoke() = onCardsChanged(cards.toMutableList().apply { add(index - 1, removeAt(index)) })
}

/** Moves the card at index one place down. */
class ReorderMoveDownAction(
    private val index: Int,
    private val cards: List<LoyaltyCard>,
    private val onCardsChanged: (List<LoyaltyCard>) -> Unit,
) : () -> Unit {
    /**
     * With [A, B, C] and index 1, removeAt(1) leaves [A, C] and add(2, B) gives [A, C, B]. The
     * index must be at most size − 2, because moving the last card would add past the end of the
     * shortened list and throw.
     */
    override fun invoke() = onCardsChanged(cards.toMutableList().apply { add(index + 1, removeAt(index)) })
}

/**
 * The unchecked cast of the item key below to (Int) -> Any is what needs the warning suppressed.
 * Back and the Close action both call onClose.
 */
@Suppress("UNCHECKED_CAST")
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun ReorderScreen(
    cards: List<LoyaltyCard>,
    cardId: String,
    onClose: () -> Unit,
    onCardsChanged: (List<LoyaltyCard>) -> Unit,
) {
    BackHandler(onBack = onClose)
    val listState = rememberLazyListState()
    // Keyed on cardId only, so reordering cards does not scroll the list again. An unknown id
    // gives -1 and the list stays where it is.
    LaunchedEffect(cardId) {
        val index = cards.indexOfFirst { it.id == cardId }
        if (index >= 0) listState.scrollToItem(index)
    }
    Scaffold(
        topBar = {
            CenterAlignedTopAppBar(
                title = { Text(tr("Změnit pořadí")) },
                actions = { TextButton(onClick = onClose) { Text(tr("Zavřít")) } },
            )
        },
    ) { padding ->
        LazyColumn(
            Modifier.fillMaxSize().padding(padding),
            state = listState,
            contentPadding = PaddingValues(16.dp),
            verticalArrangement = Arrangement.spacedBy(10.dp),
        ) {
            items(count = cards.size, key = ReorderItemsKey(ReorderItemsNullKey, cards) as (Int) -> Any) { index ->
                val card = cards[index]
                val colors = MaterialTheme.colorScheme
                // Only the row whose id equals cardId gets primaryContainer. Every other row gets
                // surfaceVariant.
                Column(
                    Modifier.fillMaxWidth().clip(RoundedCornerShape(16.dp))
                        .background(if (card.id == cardId) colors.primaryContainer else colors.surfaceVariant),
                ) {
                    // The row receives its own index, the full list and the change callback.
                    ReorderCardContent(card, index, cards, onCardsChanged)
                }
            }
        }
    }
}
