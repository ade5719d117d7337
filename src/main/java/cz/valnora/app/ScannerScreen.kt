/*
 * Lets the user photograph a card's barcode for a chosen store preset and turns the photo into a
 * card number and format. A tap on the scan button asks the camera helper for a photo. The
 * helper's callback runs readCode on that file, deletes the file, and then either shows an error
 * text or calls onCodeBuilt. For the preset with id "other", the name typed by the user is passed
 * along with the code.
 */
package cz.valnora.app

import android.graphics.BitmapFactory
import androidx.activity.compose.BackHandler
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.QrCodeScanner
import androidx.compose.material3.Button
import androidx.compose.material3.Card
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedButton
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.unit.dp
import com.google.zxing.BinaryBitmap
import com.google.zxing.DecodeHintType
import com.google.zxing.MultiFormatReader
import com.google.zxing.RGBLuminanceSource
import com.google.zxing.ReaderException
import com.google.zxing.common.HybridBinarizer
import java.io.File

/** Reads the code in the photo at path: its text and its format's name, or null when none is found. */
fun readCode(path: String): Pair<String, String>? {
    // A file that BitmapFactory cannot decode, whether missing or not an image, ends the read
    // early with null.
    val bitmap = BitmapFactory.decodeFile(path) ?: return null
    // One ARGB int per pixel, in rows of bitmap.width. A 640 × 480 photo fills 307,200 entries.
    val pixels = IntArray(bitmap.width * bitmap.height)
    bitmap.getPixels(pixels, 0, bitmap.width, 0, 0, bitmap.width, bitmap.height)
    val image = BinaryBitmap(HybridBinarizer(RGBLuminanceSource(bitmap.width, bitmap.height, pixels)))
    return try {
        // TRY_HARDER makes ZXing spend more time on each format. On success the pair is the text
        // and the enum name, for example ("4006381333931", "EAN_13").
        val result = MultiFormatReader().decode(image, mapOf(DecodeHintType.TRY_HARDER to true))
        result.text to result.barcodeFormat.name
    } catch (e: ReaderException) {
        null
    }
}

@Composable
fun ScannerScreen(
    store: StorePreset,
    onBack: () -> Unit,
    onManualEntry: () -> Unit,
    onCodeBuilt: (number: String, format: String, storeNameInput: String) -> Unit,
) {
    BackHandler(onBack = onBack)
    val context = LocalContext.current
    var storeNameInput by rememberSaveable { mutableStateOf("") }
    var message by remember { mutableStateOf<String?>(null) }
    // The text is resolved here because tr reads a composition local and cannot run inside the
    // camera callback.
    val notFound = tr("Na fotografii nebyl nalezen žádný kód.")
    val camera = rememberDetailCamera { _, path ->
        val code = readCode(path)
        // The photo is deleted whether or not a code was found, so scan photos are not kept.
        File(path).delete()
        if (code == null) message = notFound else onCodeBuilt(code.first, code.second, storeNameInput)
    }
    Scaffold(topBar = { BackTopBar(tr(store.name), onBack) }) { padding ->
        Column(
            Modifier.fillMaxSize().padding(padding).verticalScroll(rememberScrollState()).padding(16.dp),
            verticalArrangement = Arrangement.spacedBy(12.dp),
        ) {
            Card { StoreBadge(store) }
            // The name field exists only for the "other" preset. For every other store,
            // storeNameInput stays empty.
            if (store.id == "other") {
                OutlinedTextField(
                    value = storeNameInput,
                    onValueChange = { storeNameInput = it },
                    modifier = Modifier.fillMaxWidth(),
                    label = { Text(tr("Název obchodu")) },
                    singleLine = true,
                )
            }
            // The old error is cleared before each new attempt, so a stale message does not remain
            // under a fresh result.
            Button(onClick = { message = null; camera.request(context, "scan") }, modifier = Modifier.fillMaxWidth()) {
                Icon(Icons.Default.QrCodeScanner, contentDescription = null)
                Spacer(Modifier.width(8.dp))
                Text(tr("Naskenovat"))
            }
            OutlinedButton(onClick = onManualEntry, modifier = Modifier.fillMaxWidth()) { Text(tr("Zadat ručně")) }
            message?.let { Text(it, color = MaterialTheme.colorScheme.error) }
        }
    }
}
