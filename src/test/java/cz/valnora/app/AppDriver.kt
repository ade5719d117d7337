package cz.valnora.app

import android.Manifest
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.net.Uri
import android.provider.MediaStore
import androidx.compose.ui.test.SemanticsNodeInteraction
import androidx.compose.ui.test.hasScrollToNodeAction
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.junit4.createAndroidComposeRule
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performScrollTo
import androidx.compose.ui.test.performScrollToNode
import androidx.compose.ui.test.performTextReplacement
import androidx.core.content.FileProvider
import androidx.test.core.app.ApplicationProvider
import java.io.File
import org.junit.Before
import org.junit.Rule
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode

/** Drives MainActivity under Robolectric: start, restart, taps and the device apps' results. */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
abstract class AppDriver {
    @get:Rule
    val compose = createAndroidComposeRule<MainActivity>()

    val context: Context get() = ApplicationProvider.getApplicationContext()
    val repo get() = CardRepository(context)
    val prefs get() = AppPreferences(context)
    val activity: MainActivity get() = compose.activity

    @Before
    fun clearFileProviderRoots() {
        // FileProvider keeps its roots statically, while each test gets a new files folder.
        FileProvider::class.java.getDeclaredField("sCache").apply { isAccessible = true }.let { (it.get(null) as MutableMap<*, *>).clear() }
    }

    fun card(id: String, storeId: String, name: String, number: String = "123456", format: String = "CODE_128") =
        LoyaltyCard(id, storeId, name, "#336699", name.take(2).uppercase(), number, format)

    /** Stores the cards and restarts the activity, which loads them as a start does. */
    fun start(vararg cards: LoyaltyCard) {
        repo.save(cards.toList())
        restart()
    }

    fun restart() {
        compose.activityRule.scenario.recreate()
        compose.waitForIdle()
    }

    fun node(text: String): SemanticsNodeInteraction = compose.onNodeWithText(text)

    fun click(text: String) {
        node(text).performScrollTo().performClick()
        compose.waitForIdle()
    }

    /** Clicks a text in a lazy list, scrolling the list to it first. */
    fun clickInList(text: String) {
        compose.onNode(hasScrollToNodeAction()).performScrollToNode(hasText(text))
        click(text)
    }

    fun type(label: String, text: String) = node(label).performScrollTo().performTextReplacement(text)

    fun back() {
        compose.runOnUiThread { activity.onBackPressedDispatcher.onBackPressed() }
        compose.waitForIdle()
    }

    fun grantCamera() = shadowOf(activity.application).grantPermissions(Manifest.permission.CAMERA)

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
        assert(intent.action == MediaStore.ACTION_IMAGE_CAPTURE)
        val uri = intent.getParcelableExtra<Uri>(MediaStore.EXTRA_OUTPUT)!!
        context.contentResolver.openOutputStream(uri)!!.use { picture.compress(Bitmap.CompressFormat.PNG, 100, it) }
        answer(intent)
    }

    fun picture(): Bitmap = Bitmap.createBitmap(40, 25, Bitmap.Config.ARGB_8888).apply { eraseColor(0xFF3366AA.toInt()) }

    /** A file the user picks in a picker, as a content uri of the app's FileProvider. */
    fun pickedFile(name: String, write: (File) -> Unit): Uri {
        val file = File(File(context.cacheDir, "shared").apply { mkdirs() }, name).also(write)
        return FileProvider.getUriForFile(context, FILE_PROVIDER_AUTHORITY, file)
    }
}
