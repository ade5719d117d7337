/*
 * Reads a card shared to the app as a content stream and hands its text to the Compose UI until
 * the UI reports it consumed. onCreate and onNewIntent both read the intent, and
 * onSaveInstanceState records consumption so a recreated activity skips the same intent.
 */
package cz.valnora.app

import android.content.Intent
import android.net.Uri
import android.os.Build
import android.os.Bundle
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.activity.enableEdgeToEdge
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue

class MainActivity : ComponentActivity() {
    /**
     * Held in Compose state so that setting it from onNewIntent recomposes ValnoraApp with the
     * new card.
     */
    private var incomingSharedCardJson by mutableStateOf<String?>(null)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // A recreated activity gets the same intent again; once its card was consumed it is not read.
        if (savedInstanceState?.getBoolean(SHARED_CARD_CONSUMED) != true) incomingSharedCardJson = readSharedCardIntent(intent)
        enableEdgeToEdge()
        setContent {
            ValnoraApp(
                incomingSharedCardJson = incomingSharedCardJson,
                onSharedCardConsumed = { incomingSharedCardJson = null }
            )
        }
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        // Null here means consumed or never received, and recreation skips reading in both cases.
        outState.putBoolean(SHARED_CARD_CONSUMED, incomingSharedCardJson == null)
    }

    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        // Keeps getIntent returning this newer intent.
        setIntent(intent)
        incomingSharedCardJson = readSharedCardIntent(intent)
    }

    @Suppress("DEPRECATION")
    private fun readSharedCardIntent(intent: Intent?): String? {
        // Only a send action with this card MIME type counts; anything else yields null, so
        // onNewIntent clears any pending card.
        if (intent?.action != Intent.ACTION_SEND || intent.type != "application/vnd.valnora.card") return null
        // API 33 and later use the typed lookup; older versions use the deprecated one, hence the
        // suppression.
        val uri = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            intent.getParcelableExtra(Intent.EXTRA_STREAM, Uri::class.java)
        } else {
            intent.getParcelableExtra(Intent.EXTRA_STREAM)
        } ?: return null
        // A read failure or a missing stream both give null.
        return runCatching {
            contentResolver.openInputStream(uri)?.bufferedReader(Charsets.UTF_8)?.use { it.readText() }
        }.getOrNull()
    }
}

private const val SHARED_CARD_CONSUMED = "sharedCardConsumed"
