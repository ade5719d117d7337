/*
 * Renders one row of a card reordering list: a coloured preview tile, the store name with an
 * optional custom name, and up and down arrow buttons. The row keeps no state of its own. Each
 * arrow's click handler comes from ReorderMoveUpAction or ReorderMoveDownAction, which receive
 * this row's index, the whole cards list and onCardsChanged. Those handlers are remembered with
 * the same three values as keys, so a new one is built whenever the list, the position or the
 * callback changes.
 */
package cz.valnora.app

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.KeyboardArrowDown
import androidx.compose.material.icons.filled.KeyboardArrowUp
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

/**
 * The ColumnScope receiver means this must be called inside a Column. index should be the card's
 * position in cards, because the buttons are enabled by comparing it with 0 and cards.lastIndex.
 * For example, with three cards, index 0 disables up, index 2 disables down, and index 1 enables
 * both.
 */
@Composable
internal fun ColumnScope.ReorderCardContent(
    card: LoyaltyCard,
    index: Int,
    cards: List<LoyaltyCard>,
    onCardsChanged: (List<LoyaltyCard>) -> Unit,
) {
    // The text column has weight 1f, so it takes whatever width the 58dp tile, the 12dp spacer and
    // the two icon buttons leave, which pushes the buttons to the right edge.
    Row(
        modifier =
            Modifier.fillMaxWidth().padding(10.dp),
        horizontalArrangement =
            Arrangement.Start,
        verticalAlignment = Alignment.CenterVertically,
        content = {
            Box(
                modifier =
                    Modifier.size(58.dp)
                        .background(
                            cardDisplayColor(card),
                            RoundedCornerShape(12.dp),
                        ),
                contentAlignment = Alignment.Center,
                content = {
                    CardFacePreview(
                        card,
                        false,
                    )
                },
            )
            Spacer(Modifier.width(12.dp))
            Column(
                modifier = Modifier.weight(1f),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start,
                content = {
                    Text(
                        card.storeName,
                        fontWeight = FontWeight.SemiBold,
                    )
                    if (card.customName.isNotBlank()) {
                        // This line appears only when customName has a non-whitespace character,
                        // and maxLines 1 stops a long name from making the row taller.
                        Text(
                            card.customName,
                            color = MaterialTheme.colorScheme.onSurfaceVariant,
                            fontSize = 12.sp,
                            maxLines = 1,
                        )
                    }
                },
            )
            // Moves the card one position up
            val onMoveUp: () -> Unit =
                remember(index, cards, onCardsChanged) {
                    // Without these keys, remember would keep the first handler and the list it
                    // was built with, even after the list or the position changed.
                    ReorderMoveUpAction(
                        index,
                        cards,
                        onCardsChanged,
                    )
                }
            IconButton(
                onClick = onMoveUp,
                enabled = index > 0,
                content = {
                    Icon(Icons.Filled.KeyboardArrowUp, contentDescription = null)
                },
            )
            // Moves the card one position down
            val onMoveDown: () -> Unit =
                remember(index, cards, onCardsChanged) {
                    // With a single card lastIndex is 0, so both arrows are disabled, as up is
                    // too.
                    ReorderMoveDownAction(
                        index,
                        cards,
                        onCardsChanged,
                    )
                }
            IconButton(
                onClick = onMoveDown,
                enabled = index < cards.lastIndex,
                content = {
                    Icon(Icons.Filled.KeyboardArrowDown, contentDescription = null)
                },
            )
        },
    )
}
