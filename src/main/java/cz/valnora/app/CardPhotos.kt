package cz.valnora.app

import android.Manifest
import android.content.Context
import android.content.pm.PackageManager
import android.graphics.BitmapFactory
import android.net.Uri
import androidx.activity.compose.ManagedActivityResultLauncher
import androidx.activity.compose.rememberLauncherForActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.PhotoCamera
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedButton
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.asImageBitmap
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.core.content.ContextCompat
import androidx.core.content.FileProvider
import java.io.File
import java.util.UUID

const val FILE_PROVIDER_AUTHORITY = "cz.valnora.app.fileprovider"

/**
 * Asks for the camera permission when it is missing (the permission launcher then comes back
 * here with pendingPermissionSide); else opens the camera on a new filesDir/card_photos/<side>_*.jpg
 * and records it as the pending photo of that side.
 */
fun requestDetailPhoto(
    context: Context,
    cameraPermissionLauncher: ManagedActivityResultLauncher<String, Boolean>,
    photoLauncher: ManagedActivityResultLauncher<Uri, Boolean>,
    pendingPhotoPath: MutableState<String>,
    pendingPhotoSide: MutableState<String>,
    pendingPermissionSide: MutableState<String>,
    side: String,
) {
    if (ContextCompat.checkSelfPermission(context, Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED) {
        pendingPermissionSide.value = side
        cameraPermissionLauncher.launch(Manifest.permission.CAMERA)
        return
    }
    val file = File(File(context.filesDir, "card_photos").apply { mkdirs() }, "${side}_${UUID.randomUUID()}.jpg")
    pendingPhotoPath.value = file.absolutePath
    pendingPhotoSide.value = side
    photoLauncher.launch(FileProvider.getUriForFile(context, FILE_PROVIDER_AUTHORITY, file))
}

/** The states and launchers that requestDetailPhoto works with, kept by one screen. */
class DetailCamera(
    val pendingPhotoPath: MutableState<String>,
    val pendingPhotoSide: MutableState<String>,
    val permissionSide: MutableState<String>,
    val photoLauncher: ManagedActivityResultLauncher<Uri, Boolean>,
    val permissionLauncher: ManagedActivityResultLauncher<String, Boolean>,
) {
    fun request(context: Context, side: String) =
        requestDetailPhoto(context, permissionLauncher, photoLauncher, pendingPhotoPath, pendingPhotoSide, permissionSide, side)
}

/** onTaken gets the side and the file of each photo taken; a cancelled photo's file is deleted. */
@Composable
fun rememberDetailCamera(onTaken: (side: String, path: String) -> Unit): DetailCamera {
    val context = LocalContext.current
    val pendingPhotoPath = rememberSaveable { mutableStateOf("") }
    val pendingPhotoSide = rememberSaveable { mutableStateOf("") }
    val permissionSide = rememberSaveable { mutableStateOf("") }
    val photoLauncher = rememberLauncherForActivityResult(ActivityResultContracts.TakePicture()) { taken ->
        val path = pendingPhotoPath.value
        pendingPhotoPath.value = ""
        if (path.isNotBlank()) {
            if (taken) onTaken(pendingPhotoSide.value, path) else File(path).delete()
        }
    }
    var camera: DetailCamera? = null
    val permissionLauncher = rememberLauncherForActivityResult(ActivityResultContracts.RequestPermission()) { granted ->
        if (granted) camera?.request(context, permissionSide.value)
    }
    return DetailCamera(pendingPhotoPath, pendingPhotoSide, permissionSide, photoLauncher, permissionLauncher).also { camera = it }
}

/** A photo slot of the physical card: preview, take (again) and remove. */
@Composable
fun CardPhotoCapture(title: String, photoPath: String, modifier: Modifier, onPick: () -> Unit, onClear: () -> Unit) {
    DetailPhotoTile(title, photoPath, modifier, onPick, onOpen = {}, onClear = onClear)
}

/**
 * A photo slot: the photo, described by title, whose tap calls onOpen, or an empty slot with a
 * camera icon; take (again) and remove.
 */
@Composable
fun DetailPhotoTile(title: String, path: String, modifier: Modifier, onPick: () -> Unit, onOpen: () -> Unit, onClear: () -> Unit) {
    val bitmap = remember(path) { path.takeIf { it.isNotBlank() }?.let { BitmapFactory.decodeFile(it) }?.asImageBitmap() }
    Column(modifier, horizontalAlignment = Alignment.CenterHorizontally, verticalArrangement = Arrangement.spacedBy(6.dp)) {
        Text(title, fontWeight = FontWeight.SemiBold)
        val shaped = Modifier.fillMaxWidth().aspectRatio(1.586f).clip(RoundedCornerShape(10.dp))
        if (bitmap != null) {
            Image(bitmap, title, shaped.clickable(onClick = onOpen), contentScale = ContentScale.Crop)
        } else {
            Box(shaped.background(MaterialTheme.colorScheme.surfaceVariant), contentAlignment = Alignment.Center) {
                Icon(Icons.Default.PhotoCamera, contentDescription = null, tint = MaterialTheme.colorScheme.onSurfaceVariant)
            }
        }
        OutlinedButton(onClick = onPick) { Text(tr(if (path.isBlank()) "Vyfotit" else "Vyfotit znovu")) }
        if (path.isNotBlank()) TextButton(onClick = onClear) { Text(tr("Odebrat")) }
    }
}
