package cz.valnora.app

import androidx.compose.runtime.Composer

// Holds the captured arguments and calls RingsList again with the given composer.
class RingsListRestart(
    val items: List<cz.valnora.app.RingsListItem>,
    val selected: Int,
    val onClick: () -> Unit,
    val onDismiss: () -> Unit,
    val onConfirm: () -> Unit,
    val onSelect: (Int) -> Unit,
    val onChange: (Float) -> Unit,
    val onToggle: (Boolean) -> Unit,
    val onReset: (Int) -> Unit,
    val position: Int,
) : Function2<Composer, Int, Unit> {
    /**
     * Arguments must keep the capture order. The three () -> Unit callbacks share a type, so
     * swapping them would compile yet trigger the wrong action.
     */
    override operator fun invoke(composer: Composer, changed: Int) {
        // The composer and changed bits are forwarded last.
        RingsList(
            items,
            selected,
            onClick,
            onDismiss,
            onConfirm,
            onSelect,
            onChange,
            onToggle,
            onReset,
            position,
            composer,
            changed
        )
    }
}
