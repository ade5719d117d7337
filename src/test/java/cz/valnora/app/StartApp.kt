package cz.valnora.app

import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Canvas
import android.view.WindowManagerGlobal
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.core.content.FileProvider
import androidx.test.core.app.ActivityScenario
import androidx.test.core.app.ApplicationProvider
import java.io.File
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.GraphicsMode

/**
 * Starts the app: MainActivity under Robolectric, the Android host here, and saves a screenshot of
 * what it shows. Not a test (Surefire's default pattern skips the name); run it with
 * `mvn test -Dtest=StartApp -Dscreenshot=home.png [-Dshare=card.valnora]`. With -Dshare the app is
 * started by an ACTION_SEND of that file, as another app shares a card, and the card is added
 * through the dialog.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class StartApp {
    /**
     * ActivityScenario starts the activity. This rule only waits on its Compose content.
     */
    @get:Rule
    val compose = createEmptyComposeRule()

    @Test
    fun start() {
        val context = ApplicationProvider.getApplicationContext<android.content.Context>()
        val intent = Intent(context, MainActivity::class.java)
        // Null unless -Dshare is given.
        val share = System.getProperty("share")
        if (share != null) {
            // Copied into cache/shared so that the FileProvider can hand it out as a content uri.
            val file = File(File(context.cacheDir, "shared").apply { mkdirs() }, "incoming.valnora")
            // overwrite = true, so a file left by an earlier run does not make copyTo throw.
            File(share).copyTo(file, overwrite = true)
            intent.setAction(Intent.ACTION_SEND).setType("application/vnd.valnora.card")
                .putExtra(Intent.EXTRA_STREAM, FileProvider.getUriForFile(context, FILE_PROVIDER_AUTHORITY, file))
        }
        val scenario = ActivityScenario.launch<MainActivity>(intent)
        compose.waitForIdle()
        if (share != null) {
            // Confirms the shared card in the dialog.
            compose.onNodeWithText("Přidat ke kartám").performClick()
            compose.waitForIdle()
        }
        // Without -Dscreenshot, the file is screenshot.png in the working directory.
        scenario.onActivity { saveScreenshot(it, File(System.getProperty("screenshot", "screenshot.png"))) }
    }
}

/** Draws every window the activity shows (dialogs too) into one PNG. */
fun saveScreenshot(activity: Activity, file: File) {
    // A bare name such as home.png has no parent until made absolute.
    file.absoluteFile.parentFile?.mkdirs()
    file.outputStream().use { screenshot(activity).compress(Bitmap.CompressFormat.PNG, 100, it) }
    println("Screenshot saved to ${file.absolutePath}")
}

/** What the activity shows: its window with any dialog or menu window drawn over it. */
fun screenshot(activity: Activity): Bitmap {
    val root = activity.window.decorView
    // The size of the main window, and later windows are drawn inside it.
    val bitmap = Bitmap.createBitmap(root.width, root.height, Bitmap.Config.ARGB_8888)
    val canvas = Canvas(bitmap)
    val windows = WindowManagerGlobal.getInstance()
    // Windows are drawn in the order WindowManagerGlobal lists them, each over the ones before.
    windows.viewRootNames.map { windows.getRootView(it) }.forEach { view ->
        canvas.save()
        if (view != root) {
            // A dialog or menu window: dim what is below and draw the window centred.
            canvas.drawColor(0x66000000)
            // Example: a 1080 px wide root and an 800 px wide dialog put the dialog 140 px from
            // the left.
            canvas.translate((root.width - view.width) / 2f, (root.height - view.height) / 2f)
        }
        view.draw(canvas)
        canvas.restore()
    }
    return bitmap
}
