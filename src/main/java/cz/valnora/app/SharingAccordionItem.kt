/*
 * Puts the owner-name editor into a collapsible sharing entry. The open flag, the draft text and
 * the name callback all come from the caller. This item only flips the flag and forwards the other
 * two to SharingAccordionContent.
 */
package cz.valnora.app

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Share
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember

/**
 * Settings list item for the sharing section, implemented as a class that the settings list
 * invokes with its LazyItemScope.
 */
internal class SharingAccordionItem(
    private val sharingOpen: MutableState<Boolean>,
    private val ownerDraft: MutableState<String>,
    private val onOwnerNameChanged: (String) -> Unit
) {
    @Composable
    operator fun invoke(scope: LazyItemScope) = with(scope) {
            SettingsAccordion(
                title = tr("Sdílení"),
                icon = Icons.Default.Share,
                expanded = sharingOpen.value,
                onToggle = remember(sharingOpen) { fun() {
                    sharingOpen.value = !sharingOpen.value
                } },
                content = { remember(ownerDraft, onOwnerNameChanged) { SharingAccordionContent(
                    ownerDraft = ownerDraft,
                    onOwnerNameChanged = onOwnerNameChanged
                ) }(this) }
            )
    }
}
