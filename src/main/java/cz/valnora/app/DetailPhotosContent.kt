/*
 * Renders the photo section of a loyalty card's detail view: a short hint followed by one row
 * holding a front and a back photo tile. Each tile gets three actions. Taking a photo passes the
 * shared pending-path, pending-side and permission-side states plus both launchers to
 * requestDetailPhoto, along with a side tag. Viewing stores "front" or "back" in
 * fullDetailPhotoSide, and removing deletes the stored file and reports a card copy with that path
 * emptied. The class holds no state of its own, since the caller owns every MutableState and
 * launcher passed in.
 */
package cz.valnora.app

import android.content.Context
import android.net.Uri
import androidx.activity.compose.ManagedActivityResultLauncher
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import java.io.File

/**
 * Both tiles share these MutableState holders and launchers, so only the side tag passed to
 * requestDetailPhoto tells a front request from a back one.
 */
internal class DetailPhotosContent(
    private val card: LoyaltyCard,
    private val context: Context,
    private val detailPendingPhotoPath: MutableState<String>,
    private val detailPendingPhotoSide: MutableState<String>,
    private val detailPhotoLauncher: ManagedActivityResultLauncher<Uri, Boolean>,
    private val detailPermissionSide: MutableState<String>,
    private val detailCameraPermissionLauncher: ManagedActivityResultLauncher<String, Boolean>,
    private val fullDetailPhotoSide: MutableState<String>,
    private val onUpdate: (LoyaltyCard) -> Unit,
) {
    @Composable
    operator fun invoke(columnScope: ColumnScope) {
        Column(
            modifier = Modifier.fillMaxWidth().padding(14.dp),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start,
        ) {
            Text(
                tr("Klepnutím na náhled otevřete fotografii. Ve velkém náhledu ji lze přibližovat dvěma prsty."),
                color = MaterialTheme.colorScheme.onSurfaceVariant,
                fontSize = 12.sp,
            )
            Spacer(Modifier.height(10.dp))
            // Both tiles take weight 1f, so they split the row width equally after the 12 dp gap.
            Row(
                modifier = Modifier.fillMaxWidth(),
                horizontalArrangement = Arrangement.spacedBy(12.dp),
                verticalAlignment = Alignment.Top,
            ) {
                // Deletion is attempted only for a non-blank path, and onUpdate receives the
                // cleared card whether or not File.delete succeeds.
                DetailPhotoTile(
                    tr("Přední strana"),
                    card.detailPhotoPath,
                    Modifier.weight(1f),
                    { requestDetailPhoto(context, detailCameraPermissionLauncher, detailPhotoLauncher, detailPendingPhotoPath, detailPendingPhotoSide, detailPermissionSide, "detail_front") },
                    { fullDetailPhotoSide.value = "front" },
                    { if (card.detailPhotoPath.isNotBlank()) File(card.detailPhotoPath).delete(); onUpdate(card.copy(detailPhotoPath = "")) },
                )
                // Mirrors the front tile but uses detailBackPhotoPath, the "detail_back" tag and
                // the "back" full-view side.
                DetailPhotoTile(
                    tr("Zadní strana"),
                    card.detailBackPhotoPath,
                    Modifier.weight(1f),
                    { requestDetailPhoto(context, detailCameraPermissionLauncher, detailPhotoLauncher, detailPendingPhotoPath, detailPendingPhotoSide, detailPermissionSide, "detail_back") },
                    { fullDetailPhotoSide.value = "back" },
                    { if (card.detailBackPhotoPath.isNotBlank()) File(card.detailBackPhotoPath).delete(); onUpdate(card.copy(detailBackPhotoPath = "")) },
                )
            }
        }
    }
}
