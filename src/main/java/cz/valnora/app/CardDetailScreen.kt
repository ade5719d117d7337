package cz.valnora.app

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.RectF
import androidx.activity.compose.BackHandler
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.gestures.detectTransformGestures
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.Button
import androidx.compose.material3.Card
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedButton
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableFloatStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.asImageBitmap
import androidx.compose.ui.graphics.graphicsLayer
import androidx.compose.ui.input.pointer.pointerInput
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.compose.ui.window.Dialog
import androidx.compose.ui.window.DialogProperties
import androidx.core.content.FileProvider
import java.io.File

@Composable
fun CardDetailScreen(
    card: LoyaltyCard,
    ownerName: String,
    maximizeCardBrightness: Boolean,
    onBack: () -> Unit,
    onCardUpdated: (LoyaltyCard) -> Unit,
    onCardDeleted: () -> Unit,
) {
    BackHandler(onBack = onBack)
    val context = LocalContext.current
    val code = remember(card.cardNumber, card.barcodeFormat) {
        runCatching { BarcodeUtils.generate(card.cardNumber, card.barcodeFormat).asImageBitmap() }.getOrNull()
    }
    DisposableEffect(maximizeCardBrightness) {
        val window = (context as Activity).window
        val previous = window.attributes.screenBrightness
        if (maximizeCardBrightness) window.attributes = window.attributes.apply { screenBrightness = 1f }
        onDispose { window.attributes = window.attributes.apply { screenBrightness = previous } }
    }
    val editExpanded = rememberSaveable { mutableStateOf(false) }
    val editCardName = rememberSaveable(card.id) { mutableStateOf(card.storeName) }
    val editNote = rememberSaveable(card.id) { mutableStateOf(card.customName) }
    val fullDetailPhotoSide = rememberSaveable { mutableStateOf("") }
    var confirmDelete by remember { mutableStateOf(false) }
    var sharing by remember { mutableStateOf(false) }
    val camera = rememberDetailCamera { side, path ->
        onCardUpdated(
            when (side) {
                "front" -> card.copy(frontPhotoPath = path)
                "back" -> card.copy(backPhotoPath = path)
                "detail_front" -> card.copy(detailPhotoPath = path)
                else -> card.copy(detailBackPhotoPath = path)
            },
        )
    }

    Scaffold(topBar = { BackTopBar(card.storeName, onBack) }) { padding ->
        Column(
            Modifier.fillMaxSize().padding(padding).verticalScroll(rememberScrollState()).padding(16.dp),
            verticalArrangement = Arrangement.spacedBy(12.dp),
        ) {
            Card {
                Box(Modifier.fillMaxWidth().aspectRatio(2.4f).background(cardDisplayColor(card)), contentAlignment = Alignment.Center) {
                    CardFacePreview(card, true)
                }
                Column(
                    Modifier.fillMaxWidth().background(Color.White).padding(16.dp),
                    horizontalAlignment = Alignment.CenterHorizontally,
                ) {
                    code?.let {
                        val square = card.barcodeFormat == "QR_CODE"
                        Image(it, card.cardNumber, Modifier.fillMaxWidth(if (square) 0.7f else 1f).aspectRatio(if (square) 1f else 1200f / 420f))
                    }
                    Text(card.cardNumber, color = Color.Black, fontSize = 20.sp, fontWeight = FontWeight.SemiBold)
                    if (card.customName.isNotBlank()) Text(card.customName, color = Color.DarkGray)
                }
            }
            OutlinedButton(onClick = { editExpanded.value = !editExpanded.value }, modifier = Modifier.fillMaxWidth()) {
                Text(tr("Upravit kartu"))
            }
            if (editExpanded.value) {
                Card {
                    Column {
                        with(
                            CardDetailCardContent(
                                editCardName, editNote, card, onCardUpdated, editExpanded, context,
                                camera.pendingPhotoPath, camera.pendingPhotoSide, camera.photoLauncher,
                                camera.permissionSide, camera.permissionLauncher,
                            ),
                        ) { Content() }
                    }
                }
            }
            Card {
                Text(tr("Fotografie karty"), Modifier.padding(start = 14.dp, top = 14.dp), fontWeight = FontWeight.SemiBold)
                DetailPhotosContent(
                    card, context, camera.pendingPhotoPath, camera.pendingPhotoSide, camera.photoLauncher,
                    camera.permissionSide, camera.permissionLauncher, fullDetailPhotoSide, onCardUpdated,
                )(this)
            }
            Button(onClick = { sharing = true }, modifier = Modifier.fillMaxWidth()) { Text(tr("Sdílet kartu")) }
            OutlinedButton(onClick = { confirmDelete = true }, modifier = Modifier.fillMaxWidth()) {
                Text(tr("Smazat kartu"), color = MaterialTheme.colorScheme.error)
            }
        }
    }

    if (confirmDelete) {
        AlertDialog(
            onDismissRequest = { confirmDelete = false },
            title = { Text(tr("Smazat kartu")) },
            text = { Text(tr("Tato akce kartu trvale odstraní.")) },
            confirmButton = { TextButton(onClick = { confirmDelete = false; onCardDeleted() }) { Text(tr("Smazat")) } },
            dismissButton = { TextButton(onClick = { confirmDelete = false }) { Text(tr("Zrušit")) } },
        )
    }
    if (sharing) {
        val chooserTitle = tr("Sdílet kartu")
        val ownerLabel = tr("Vlastník")
        AlertDialog(
            onDismissRequest = { sharing = false },
            title = { Text(chooserTitle) },
            text = {
                Column(verticalArrangement = Arrangement.spacedBy(8.dp)) {
                    Text(tr("Příjemce se ValnoRa může kartu přímo importovat. Pro ostatní můžete vytvořit obrázek s logem, kódem a jménem vlastníka."))
                    Button(onClick = {
                        sharing = false
                        val json = CardRepository(context).exportSharedCard(card, ownerName)
                        shareFile(context, "card_${card.id}.valnora", "application/vnd.valnora.card", chooserTitle) { it.writeText(json) }
                    }, modifier = Modifier.fillMaxWidth()) { Text(tr("Pro uživatele ValnoRa")) }
                    OutlinedButton(onClick = {
                        sharing = false
                        shareFile(context, "card_${card.id}.png", "image/png", chooserTitle) { file ->
                            file.outputStream().use { cardImage(context, card, "$ownerLabel: $ownerName").compress(Bitmap.CompressFormat.PNG, 100, it) }
                        }
                    }, modifier = Modifier.fillMaxWidth()) { Text(tr("Sdílet jako obrázek")) }
                }
            },
            confirmButton = { TextButton(onClick = { sharing = false }) { Text(tr("Zrušit")) } },
        )
    }
    val fullPath = when (fullDetailPhotoSide.value) {
        "front" -> card.detailPhotoPath
        "back" -> card.detailBackPhotoPath
        else -> ""
    }
    if (fullPath.isNotBlank()) ZoomablePhotoDialog(fullPath) { fullDetailPhotoSide.value = "" }
}

/** The photo large, pinch-zoomed and panned with two fingers, closed with "Zavřít". */
@Composable
private fun ZoomablePhotoDialog(path: String, onClose: () -> Unit) {
    val bitmap = remember(path) { BitmapFactory.decodeFile(path)?.asImageBitmap() }
    var scale by remember { mutableFloatStateOf(1f) }
    var offset by remember { mutableStateOf(Offset.Zero) }
    Dialog(onDismissRequest = onClose, properties = DialogProperties(usePlatformDefaultWidth = false)) {
        Column(Modifier.fillMaxSize().background(Color.Black).padding(12.dp), horizontalAlignment = Alignment.CenterHorizontally) {
            Text(tr("Přibližujte dvěma prsty a posouváním zobrazte malé údaje."), color = Color.White)
            Box(
                Modifier.weight(1f).fillMaxWidth().pointerInput(Unit) {
                    detectTransformGestures { _, pan, zoom, _ ->
                        scale = (scale * zoom).coerceIn(1f, 6f)
                        offset += pan
                    }
                },
                contentAlignment = Alignment.Center,
            ) {
                bitmap?.let {
                    Image(
                        it, null, Modifier.fillMaxSize().graphicsLayer {
                            scaleX = scale; scaleY = scale; translationX = offset.x; translationY = offset.y
                        },
                        contentScale = ContentScale.Fit,
                    )
                }
            }
            Button(onClick = onClose) { Text(tr("Zavřít")) }
        }
    }
}

/** Writes a file in the shared cache folder and offers it to other apps through a chooser. */
private fun shareFile(context: Context, name: String, mimeType: String, title: String, write: (File) -> Unit) {
    val file = File(File(context.cacheDir, "shared").apply { mkdirs() }, name)
    write(file)
    val intent = Intent(Intent.ACTION_SEND)
        .setType(mimeType)
        .putExtra(Intent.EXTRA_STREAM, FileProvider.getUriForFile(context, FILE_PROVIDER_AUTHORITY, file))
        .addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
    context.startActivity(Intent.createChooser(intent, title))
}

/** The card as a picture: its cardLogo, the store name, its code and the owner line. */
private fun cardImage(context: Context, card: LoyaltyCard, ownerLine: String): Bitmap {
    val code = BarcodeUtils.generate(card.cardNumber, card.barcodeFormat)
    val logo = cardLogo(context, card)
    val image = Bitmap.createBitmap(code.width + 80, code.height + 260, Bitmap.Config.ARGB_8888)
    val canvas = Canvas(image)
    canvas.drawColor(android.graphics.Color.WHITE)
    var nameX = 40f
    if (logo != null) {
        // Fitted into a 100 px square left of the name, keeping the logo's proportions.
        val scale = 100f / maxOf(logo.width, logo.height)
        canvas.drawBitmap(logo, null, RectF(40f, 15f, 40f + logo.width * scale, 15f + logo.height * scale), Paint(Paint.FILTER_BITMAP_FLAG))
        nameX = 164f
    }
    val paint = Paint(Paint.ANTI_ALIAS_FLAG).apply { textSize = 56f; isFakeBoldText = true }
    canvas.drawText(card.storeName, nameX, 90f, paint)
    canvas.drawBitmap(code, 40f, 130f, null)
    paint.apply { textSize = 40f; isFakeBoldText = false }
    canvas.drawText(card.cardNumber, 40f, code.height + 180f, paint)
    canvas.drawText(ownerLine, 40f, code.height + 235f, paint)
    return image
}
