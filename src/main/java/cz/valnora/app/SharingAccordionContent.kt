/*
 * Renders the sharing section body: a single-line field that edits a draft owner name, followed by
 * a small muted hint that the name appears on shared card images. Keystrokes only write to
 * ownerDraft. The draft and the onOwnerNameChanged callback are both handed to
 * OwnerNameFieldSupport in the trailing icon slot, so any passing on of the name happens there and
 * not on each keystroke.
 */
package cz.valnora.app

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

/**
 * Built by SharingAccordionItem, which supplies the draft state and callback it was given.
 */
internal class SharingAccordionContent(
    private val ownerDraft: MutableState<String>,
    private val onOwnerNameChanged: (String) -> Unit
) {
    @Composable
    operator fun invoke(scope: ColumnScope) = with(scope) {
            OutlinedTextField(
                value = ownerDraft.value,
                onValueChange = remember(ownerDraft) { fun(it: String) {
                    ownerDraft.value = it
                } },
                modifier = Modifier.fillMaxWidth(),
                readOnly = false,
                label = { Text(tr("Jméno na sdílení")) },
                trailingIcon = {
                    OwnerNameFieldSupport(
                        onOwnerNameChanged = onOwnerNameChanged,
                        ownerDraft = ownerDraft
                    )
                },
                singleLine = true
            )
            Spacer(Modifier.height(6.dp))
            Text(
                tr("Jméno, které se zobrazí na sdíleném obrázku karty."),
                color = MaterialTheme.colorScheme.onSurfaceVariant,
                fontSize = 13.sp
            )
    }
}
