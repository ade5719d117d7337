package cz.valnora.app

import android.Manifest
import android.app.Activity
import android.app.Application
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.net.Uri
import android.provider.MediaStore
import androidx.compose.ui.test.SemanticsNodeInteraction
import androidx.compose.ui.test.hasScrollToNodeAction
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performScrollTo
import androidx.compose.ui.test.performScrollToNode
import androidx.compose.ui.test.performTextReplacement
import androidx.core.content.FileProvider
import androidx.test.core.app.ApplicationProvider
import java.io.File
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Rule
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.annotation.GraphicsMode

/** Drives MainActivity under Robolectric: start, restart, taps and the device apps' results. */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
abstract class AppDriver {
    /**
     * An empty rule starts no activity. The controller below owns the one running activity, and
     * this rule only finds and waits on its Compose content.
     */
    @get:Rule
    val compose = createEmptyComposeRule()

    /**
     * Null until start or restart has run, so activity, newIntent and rotate throw before then.
     */
    private var controller: ActivityController<MainActivity>? = null

    val context: Context get() = ApplicationProvider.getApplicationContext()
    /**
     * Built anew on each read, so each check reads what the context's storage holds at that
     * moment.
     */
    val repo get() = CardRepository(context)
    val prefs get() = AppPreferences(context)
    /**
     * Throws until start or restart has run.
     */
    val activity: MainActivity get() = controller!!.get()

    /**
     * Runs before every test, so a uri is built against this test's folders and not a previous
     * test's.
     */
    @Before
    fun clearFileProviderRoots() {
        // FileProvider keeps its roots statically, while each test gets a new files folder.
        FileProvider::class.java.getDeclaredField("sCache").apply { isAccessible = true }.let { (it.get(null) as MutableMap<*, *>).clear() }
    }

    /**
     * The colour is fixed and the initials are the name's first two letters upper-cased, so
     * "Albert" gives "AL".
     */
    fun card(id: String, storeId: String, name: String, number: String = "123456", format: String = "CODE_128") =
        LoyaltyCard(id, storeId, name, "#336699", name.take(2).uppercase(), number, format)

    /** Stores the cards, then starts MainActivity, which loads them. */
    fun start(vararg cards: LoyaltyCard) {
        // Saved before the activity starts so that it finds them. With no cards given, an empty
        // list is saved.
        repo.save(cards.toList())
        restart()
    }

    /** Ends the running activity, if any, and starts MainActivity afresh, from intent when given. */
    fun restart(intent: Intent? = null) {
        // Pause, stop and destroy in that order, as Android ends an activity. Skipped when nothing
        // has started yet.
        controller?.pause()?.stop()?.destroy()
        // setup() takes the new activity through create, start and resume. A null intent gives the
        // default launch intent.
        controller = Robolectric.buildActivity(MainActivity::class.java, intent).setup()
        // Lets the first frame settle so the next lookup sees the loaded screen.
        compose.waitForIdle()
    }

    /** Hands the running activity a new intent, as Android does for a share while it runs. */
    fun newIntent(intent: Intent) {
        controller!!.newIntent(intent)
        compose.waitForIdle()
    }

    /** Recreates the running activity from its saved state, as Android does when the device turns. */
    fun rotate() {
        controller!!.recreate()
        compose.waitForIdle()
    }

    fun node(text: String): SemanticsNodeInteraction = compose.onNodeWithText(text)

    /** Scrolls the node into view where it lies in a scrolling column or row. */
    fun shown(text: String) = node(text).also { runCatching { it.performScrollTo() } }

    fun click(text: String) {
        // Scrolls first, because a click outside the visible part of a column would miss.
        shown(text).performClick()
        compose.waitForIdle()
    }

    /** Clicks a text in a lazy list, scrolling the list to it first. */
    fun clickInList(text: String) {
        // onNode expects exactly one scrollable list on screen and fails if there are none or
        // several.
        compose.onNode(hasScrollToNodeAction()).performScrollToNode(hasText(text))
        click(text)
    }

    fun type(label: String, text: String) = shown(label).performTextReplacement(text)

    fun back() {
        // The back dispatcher must be called on the UI thread.
        compose.runOnUiThread { activity.onBackPressedDispatcher.onBackPressed() }
        compose.waitForIdle()
    }

    /**
     * Granted on the application, where the app's permission check looks.
     */
    fun grantCamera() = shadowOf(context as Application).grantPermissions(Manifest.permission.CAMERA)

    /** The intent that the app started for a result last, taken off the queue. */
    fun nextForResult(): Intent = shadowOf(activity).nextStartedActivityForResult.intent

    /** Hands the app a result for an intent it started for a result. */
    fun answer(intent: Intent, code: Int = Activity.RESULT_OK, data: Intent = Intent()) {
        compose.runOnUiThread { shadowOf(activity).receiveResult(intent, code, data) }
        compose.waitForIdle()
    }

    /** Plays the camera app: writes the picture where the app asked for it. */
    @Suppress("DEPRECATION")
    fun takePhoto(picture: Bitmap) {
        val intent = nextForResult()
        // Kotlin's assert only checks when the JVM runs with -ea.
        assert(intent.action == MediaStore.ACTION_IMAGE_CAPTURE)
        val uri = intent.getParcelableExtra<Uri>(MediaStore.EXTRA_OUTPUT)!!
        // Written before the result is handed back, so the file exists once the app gets
        // RESULT_OK.
        context.contentResolver.openOutputStream(uri)!!.use { picture.compress(Bitmap.CompressFormat.PNG, 100, it) }
        answer(intent)
    }

    /** The ACTION_SEND that the app started through a chooser last, and the uri it sends. */
    @Suppress("DEPRECATION")
    fun sharedStream(): Pair<Intent, Uri> {
        // The share goes through a chooser, so the real ACTION_SEND sits in its EXTRA_INTENT.
        val chooser = shadowOf(activity).nextStartedActivity
        assertEquals(Intent.ACTION_CHOOSER, chooser.action)
        val send = chooser.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!
        assertEquals(Intent.ACTION_SEND, send.action)
        // Without this flag the receiving app could not open the content uri.
        assertTrue(send.flags and Intent.FLAG_GRANT_READ_URI_PERMISSION != 0)
        return send to send.getParcelableExtra<Uri>(Intent.EXTRA_STREAM)!!
    }

    fun readText(uri: Uri) = context.contentResolver.openInputStream(uri)!!.bufferedReader().use { it.readText() }

    /**
     * A 40 by 25 picture of one opaque colour, so finding that colour in drawn output shows where
     * the picture went.
     */
    fun picture(): Bitmap = Bitmap.createBitmap(40, 25, Bitmap.Config.ARGB_8888).apply { eraseColor(0xFF3366AA.toInt()) }

    /** A file the user picks in a picker, as a content uri of the app's FileProvider. */
    fun pickedFile(name: String, write: (File) -> Unit): Uri {
        // getUriForFile accepts only files under the provider's roots. This relies on cache/shared
        // being one of them.
        val file = File(File(context.cacheDir, "shared").apply { mkdirs() }, name).also(write)
        return FileProvider.getUriForFile(context, FILE_PROVIDER_AUTHORITY, file)
    }
}
