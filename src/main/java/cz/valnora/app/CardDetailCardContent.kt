/*
 * Renders the editable body of a loyalty card's detail view: name and note fields, photo slots for
 * custom cards, and a save button. Field text lives in MutableState objects owned by the caller,
 * so typing changes only that state. The card itself changes only through onUpdate, either on save
 * or when a photo is cleared. Photo picking goes through requestDetailPhoto with the shared
 * pending-path, pending-side and permission-side state and both launchers, so the caller's
 * launcher callbacks must finish the photo update.
 */
package cz.valnora.app

import android.content.Context
import android.net.Uri
import androidx.activity.compose.ManagedActivityResultLauncher
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import java.io.File

/**
 * Every update is built with card.copy, so it starts from the card value this instance was built
 * with, and the caller must rebuild the instance when the card changes to avoid writing back stale
 * fields.
 */
internal class CardDetailCardContent(
    private val editCardName: MutableState<String>,
    private val editNote: MutableState<String>,
    private val card: LoyaltyCard,
    private val onUpdate: (LoyaltyCard) -> Unit,
    private val editExpanded: MutableState<Boolean>,
    private val context: Context,
    private val detailPendingPhotoPath: MutableState<String>,
    private val detailPendingPhotoSide: MutableState<String>,
    private val detailPhotoLauncher: ManagedActivityResultLauncher<Uri, Boolean>,
    private val detailPermissionSide: MutableState<String>,
    private val detailCameraPermissionLauncher: ManagedActivityResultLauncher<String, Boolean>,
) {
    /**
     * As a member extension on ColumnScope, this can only be called with an instance in scope and
     * inside a ColumnScope receiver, for example with(content) { Content() } inside a Column.
     */
    @Composable
    fun ColumnScope.Content() {
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .padding(14.dp),
            verticalArrangement = Arrangement.spacedBy(10.dp),
        ) {
            // The placeholder shows the current storeName because saving a blank field keeps that
            // name.
            OutlinedTextField(
                value = editCardName.value,
                onValueChange = { editCardName.value = it },
                modifier = Modifier.fillMaxWidth(),
                label = { Text(tr("Název karty")) },
                placeholder = { Text(card.storeName) },
                singleLine = true,
            )
            // On save, the trimmed text becomes the card's customName, so a blank note is saved as
            // an empty string rather than being ignored.
            OutlinedTextField(
                value = editNote.value,
                onValueChange = { editNote.value = it },
                modifier = Modifier.fillMaxWidth(),
                label = { Text(tr("Poznámka")) },
                placeholder = { Text(tr("Volitelné")) },
                singleLine = true,
            )
            // Only custom ("other") cards keep photos of the physical card.
            if (card.storeId == "other") {
                // This heading and the photo row appear only inside the custom-card branch, so
                // other cards show just the two fields and the save button.
                Text(tr("Fotografie fyzické karty"), fontWeight = FontWeight.SemiBold)
                // Each slot has weight 1f, so the two slots share the row width equally after the
                // 10dp gap.
                Row(
                    modifier = Modifier.fillMaxWidth(),
                    horizontalArrangement = Arrangement.spacedBy(10.dp),
                ) {
                    // The path is read from the card on every recomposition, so the preview
                    // follows each onUpdate without local state.
                    // Picking does not set the path here; requestDetailPhoto records the pending
                    // path and side, and may ask for camera permission first. The card is updated
                    // later, when the launcher result comes back.
                    CardPhotoCapture(
                        title = tr("Přední strana"),
                        photoPath = card.frontPhotoPath,
                        modifier = Modifier.weight(1f),
                        onPick = {
                            requestDetailPhoto(
                                context = context,
                                cameraPermissionLauncher = detailCameraPermissionLauncher,
                                photoLauncher = detailPhotoLauncher,
                                pendingPhotoPath = detailPendingPhotoPath,
                                pendingPhotoSide = detailPendingPhotoSide,
                                pendingPermissionSide = detailPermissionSide,
                                side = "front",
                            )
                        },
                        onClear = {
                            if (card.frontPhotoPath.isNotBlank()) File(card.frontPhotoPath).delete()
                            onUpdate(card.copy(frontPhotoPath = ""))
                        },
                    )
                    // This slot mirrors the front slot with side "back". Clearing deletes the
                    // stored file only when a path exists, then writes an empty path, which the
                    // slot receives as no photo on the next recomposition.
                    CardPhotoCapture(
                        title = tr("Zadní strana"),
                        photoPath = card.backPhotoPath,
                        modifier = Modifier.weight(1f),
                        onPick = {
                            requestDetailPhoto(
                                context = context,
                                cameraPermissionLauncher = detailCameraPermissionLauncher,
                                photoLauncher = detailPhotoLauncher,
                                pendingPhotoPath = detailPendingPhotoPath,
                                pendingPhotoSide = detailPendingPhotoSide,
                                pendingPermissionSide = detailPermissionSide,
                                side = "back",
                            )
                        },
                        onClear = {
                            if (card.backPhotoPath.isNotBlank()) File(card.backPhotoPath).delete()
                            onUpdate(card.copy(backPhotoPath = ""))
                        },
                    )
                }
            }
            // The name is trimmed, and a blank result falls back to the existing storeName. For
            // example, "  Gym  " saves as "Gym", while "   " keeps the old name. The editor is
            // collapsed only after onUpdate has been called with the new card.
            Button(
                onClick = {
                    val trimmedName = editCardName.value.trim()
                    onUpdate(
                        card.copy(
                            storeName = trimmedName.ifBlank { card.storeName },
                            customName = editNote.value.trim(),
                        ),
                    )
                    editExpanded.value = false
                },
                modifier = Modifier.fillMaxWidth(),
                colors = ButtonDefaults.buttonColors(contentColor = Color.White),
            ) { Text(tr("Uložit"), fontWeight = FontWeight.Bold) }
        }
    }
}
