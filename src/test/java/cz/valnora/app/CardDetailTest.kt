/*
 * Tests the card detail screen through AppDriver. The drawn barcode is read back from a
 * screenshot, and the tests check the brightness override, editing, camera photos, the delete
 * confirmation, and sharing as JSON or as PNG. The last test calls BarcodeUtils directly. Camera
 * and share results are played through takePhoto, answer and sharedStream. readCode must give back
 * the expected text and format pair.
 */
package cz.valnora.app

import android.app.Activity
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Color
import android.view.WindowManager
import androidx.compose.ui.test.assertIsDisplayed
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onNodeWithContentDescription
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performScrollTo
import com.google.zxing.BarcodeFormat
import java.io.File
import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertTrue
import org.junit.Test

class CardDetailTest : AppDriver() {
    private val albert = card("a", "albert", "Albert", "4006381333931", "EAN_13")

    /**
     * Several nodes can have the same label here. This one picks by index in semantics tree order,
     * scrolls that node into view and clicks it.
     */
    private fun clickNth(text: String, index: Int) {
        compose.onAllNodesWithText(text)[index].performScrollTo().performClick()
        compose.waitForIdle()
    }

    @Test
    fun theShownCodeReadsBackAsTheCardNumber() {
        start(albert)
        click("Albert")
        // The whole screen is saved and decoded, so the test passes only if the detail draws the
        // number in the EAN_13 format.
        val screen = File(context.cacheDir, "screen.png")
        saveScreenshot(activity, screen)
        assertEquals("4006381333931" to "EAN_13", readCode(screen.path))
    }

    @Test
    fun brightnessIsFullWhileTheDetailIsShownOnlyWhenTheSettingIsOn() {
        start(albert)
        // The value before the detail opens is kept, because leaving the detail must put it back
        // exactly.
        val before = activity.window.attributes.screenBrightness
        click("Albert")
        assertEquals(1f, activity.window.attributes.screenBrightness)
        back()
        assertEquals(before, activity.window.attributes.screenBrightness)

        // The setting is read at start, so it is turned off before the restart.
        prefs.setMaximizeCardBrightness(false)
        restart()
        click("Albert")
        assertEquals(WindowManager.LayoutParams.BRIGHTNESS_OVERRIDE_NONE, activity.window.attributes.screenBrightness)
    }

    @Test
    fun anEditedNameAndNoteAreSavedAndSurviveARestart() {
        start(albert)
        click("Albert")
        click("Upravit kartu")
        // The surrounding spaces must be trimmed on save. The test expects the note to be stored
        // as customName.
        type("Název karty", "  Můj Albert ")
        type("Poznámka", "rodinná")
        click("Uložit")
        restart()
        node("Můj Albert").assertIsDisplayed()
        assertEquals("Můj Albert" to "rodinná", repo.load().single().let { it.storeName to it.customName })
    }

    @Test
    fun photosTakenLandInCardPhotosOnTheirSideAndACancelledOneIsDeleted() {
        // With the permission granted, the app goes straight to the capture intent that takePhoto
        // answers.
        grantCamera()
        start(card("k", "other", "Knihovna"))
        click("Knihovna")
        click("Upravit kartu")
        clickNth("Vyfotit", 0) // the physical card's front, in the edit form
        takePhoto(picture())
        clickNth("Vyfotit", 1) // the detail photo's front, under "Fotografie karty"
        takePhoto(picture())
        // Both photos are already on the stored card, although Uložit was never pressed.
        val card = repo.load().single()
        val photos = File(context.filesDir, "card_photos")
        assertTrue(File(card.frontPhotoPath).name.startsWith("front_"))
        assertTrue(File(card.detailPhotoPath).name.startsWith("detail_front_"))
        // card_photos must hold exactly these two files and no leftovers from the captures.
        assertEquals(setOf(card.frontPhotoPath, card.detailPhotoPath).map { File(it).canonicalFile }.toSet(), photos.listFiles()!!.map { it.canonicalFile }.toSet())

        clickNth("Vyfotit", 1) // the detail photo's back, then the camera is cancelled
        // The app creates a file for each capture, and on a cancel it must delete that file, so
        // the count stays at two and the back path stays empty.
        answer(nextForResult(), Activity.RESULT_CANCELED)
        assertEquals(2, photos.listFiles()!!.size)
        assertEquals("", repo.load().single().detailBackPhotoPath)

        click("Upravit kartu") // closes the form, whose front photo has the same title
        compose.onNodeWithContentDescription("Přední strana").performScrollTo().performClick()
        // Opening the front photo shows the zoom hint, and Zavřít closes that viewer.
        node("Přibližujte dvěma prsty a posouváním zobrazte malé údaje.").assertIsDisplayed()
        click("Zavřít")
        node("Zavřít").assertDoesNotExist()
    }

    @Test
    fun deletingAsksFirstAndCancelKeepsTheCard() {
        start(albert)
        click("Albert")
        click("Smazat kartu")
        node("Tato akce kartu trvale odstraní.").assertIsDisplayed()
        click("Zrušit")
        assertEquals(1, repo.load().size)
        click("Smazat kartu")
        click("Smazat")
        assertTrue(repo.load().isEmpty())
        // With the last card gone, the home screen shows its add button.
        node("Přidat kartu").assertIsDisplayed()
    }

    @Test
    fun sharingSendsAnImportableCardWithTheOwnerAndAnImageWithTheCode() {
        // The owner name is stored before start, so it is in place when the share JSON is built.
        prefs.setOwnerName("Jana")
        start(albert)
        click("Albert")
        click("Sdílet kartu")
        click("Pro uživatele ValnoRa")
        val (send, uri) = sharedStream()
        // This is the same MIME type that the share import accepts, which is why the JSON can be
        // fed straight back into importSharedCard.
        assertEquals("application/vnd.valnora.card", send.type)
        val json = readText(uri)
        assertEquals("Jana", JSONObject(json).getString("ownerName"))
        val imported = repo.importSharedCard(json)
        assertEquals("Albert" to "4006381333931", imported.storeName to imported.cardNumber)

        val image = sharedImage("4006381333931" to "EAN_13")
        assertTrue(image.width > 1200)
        assertEquals(Color.rgb(50, 21, 140), image.getPixel(90, 65)) // logo_albert's placeholder
    }

    @Test
    fun theSharedImageOfAnOtherCardShowsItsCustomLogo() {
        // The logo file holds picture(), filled with 0xFF3366AA, so a pixel of that exact colour
        // in the shared image shows the custom logo was drawn.
        val logo = File(context.filesDir, "logo.img").apply { outputStream().use { picture().compress(Bitmap.CompressFormat.PNG, 100, it) } }
        start(card("b", "other", "Knihovna", "KN-42", "QR_CODE").copy(customLogoPath = logo.path))
        click("Knihovna")
        assertEquals(0xFF3366AA.toInt(), sharedImage("KN-42" to "QR_CODE").getPixel(90, 45))
    }

    /** Shares the shown card as an image; the code read back from it must be the expected one. */
    private fun sharedImage(expectedCode: Pair<String, String>): Bitmap {
        click("Sdílet kartu")
        click("Sdílet jako obrázek")
        val (image, imageUri) = sharedStream()
        assertEquals("image/png", image.type)
        // readCode takes a file path, so the stream is copied to a file first. The same file is
        // then decoded for pixel checks.
        val file = File(context.cacheDir, "shared.png")
        context.contentResolver.openInputStream(imageUri)!!.use { input -> file.outputStream().use { input.copyTo(it) } }
        assertEquals(expectedCode, readCode(file.path))
        return BitmapFactory.decodeFile(file.path)
    }

    @Test
    fun barcodeRulesUnknownNamesAreCode128AndQrIsASquare() {
        // A format name with no mapping falls back to CODE_128.
        assertEquals(BarcodeFormat.CODE_128, BarcodeUtils.toZxingFormat("PDF_417"))
        // Asked for 300 by 100, a QR code comes back as 900 by 900, a square.
        val qr = BarcodeUtils.generate("KN-42", "QR_CODE", 300, 100)
        assertEquals(900 to 900, qr.width to qr.height)
        val code = BarcodeUtils.generate("ABC-123", "CODE_128")
        // A linear code keeps a non-square shape at the default size.
        assertNotEquals(code.width, code.height)
    }
}
