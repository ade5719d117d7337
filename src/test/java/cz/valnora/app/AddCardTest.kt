/*
 * Drives the add-card flow end to end under Robolectric through AppDriver's helpers. The steps go
 * from the store picker through either a scan or manual entry, and the tests then check what the
 * repository stored and what is left in the photo folders. The scan tests check the camera
 * permission request, a photo with no code, and the cleanup of the scan photo. The manual-entry
 * tests check the saved fields, the copied logo and the kept photo, and the validation messages.
 */
package cz.valnora.app

import android.Manifest
import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.Bitmap
import androidx.compose.ui.test.assertIsDisplayed
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performScrollTo
import java.io.File
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Shadows.shadowOf

class AddCardTest : AppDriver() {
    /**
     * listFiles returns null when the folder does not exist yet. orEmpty turns that case into an
     * empty list.
     */
    private fun photoFolder() = File(context.filesDir, "card_photos").listFiles().orEmpty().toList()

    @Suppress("DEPRECATION") // onRequestPermissionsResult: the system's answer to the permission request
    @Test
    fun scanningACatalogueCardAsksForTheCameraThenSavesTheCode() {
        // The camera permission is not granted before start, so the scan button has to trigger a
        // permission request.
        start()
        click("Přidat")
        click("Drogerie")
        click("dm")
        click("Naskenovat")
        val request = shadowOf(activity).lastRequestedPermission
        assertEquals(listOf(Manifest.permission.CAMERA), request.requestedPermissions.toList())
        grantCamera()
        compose.runOnUiThread {
            // The permission result is delivered by hand on the UI thread, because Robolectric
            // does not answer the request itself.
            activity.onRequestPermissionsResult(request.requestCode, request.requestedPermissions, intArrayOf(PackageManager.PERMISSION_GRANTED))
        }
        takePhoto(BarcodeUtils.generate("4006381333931", "EAN_13"))

        val card = repo.load().single()
        // For the catalogue preset, storeId, storeName and badge all come from the preset. The
        // number and format come from the decoded code.
        assertEquals(listOf("dm", "dm", "dm", "4006381333931", "EAN_13"), listOf(card.storeId, card.storeName, card.badge, card.cardNumber, card.barcodeFormat))
        shown("4006381333931").assertIsDisplayed()
        assertTrue("the scan photo is not kept", photoFolder().isEmpty())
    }

    @Test
    fun anOtherStoreScanIsNamedFromTheTypedNameAndAPhotoWithoutCodeSavesNothing() {
        // The permission is granted up front, so no request is raised and the photo is taken
        // straight away.
        grantCamera()
        start()
        click("Přidat")
        click("Ostatní")
        click("Jiný obchod")
        type("Název obchodu", "Knihovna")
        click("Naskenovat")
        // A picture without a code shows the error, saves no card and leaves no photo behind.
        takePhoto(picture())
        shown("Na fotografii nebyl nalezen žádný kód.").assertIsDisplayed()
        assertTrue(repo.load().isEmpty() && photoFolder().isEmpty())

        click("Naskenovat")
        takePhoto(BarcodeUtils.generate("KN-42", "QR_CODE"))
        val card = repo.load().single()
        // The store name comes from the typed text, not from the preset.
        assertEquals(listOf("other", "Knihovna", "KN", "KN-42", "QR_CODE"), listOf(card.storeId, card.storeName, card.badge, card.cardNumber, card.barcodeFormat))
    }

    @Test
    fun manualEntryOfAnOtherCardKeepsNameColourNoteLogoAndPhoto() {
        grantCamera()
        start()
        click("Přidat")
        click("Ostatní")
        click("Jiný obchod")
        click("Zadat ručně")
        type("Číslo karty", "ABC-123")
        type("Název obchodu", "Knihovna")
        type("Barva (#RRGGBB)", "#336699")
        type("Poznámka ke kartě", "pobočka Praha")
        click("Nahrát vlastní logo")
        val logo = pickedFile("logo.png") { file -> file.outputStream().use { picture().compress(Bitmap.CompressFormat.PNG, 100, it) } }
        answer(nextForResult(), data = Intent().setData(logo))
        // Several nodes carry this label. The first one is scrolled into view and clicked.
        compose.onAllNodesWithText("Vyfotit")[0].performScrollTo().performClick()
        takePhoto(picture())
        click("Uložit kartu")

        val card = repo.load().single()
        // CODE_128 is expected although no format was picked, so manual entry saves with that
        // format when none is chosen.
        assertEquals(
            listOf("other", "Knihovna", "KN", "#336699", "pobočka Praha", "ABC-123", "CODE_128"),
            listOf(card.storeId, card.storeName, card.badge, card.colorHex, card.customName, card.cardNumber, card.barcodeFormat),
        )
        // The logo is copied into custom_logos under a logo_….img name, rather than kept at the
        // picked file's location.
        assertEquals(File(context.filesDir, "custom_logos").canonicalPath, File(card.customLogoPath).parentFile!!.canonicalPath)
        assertTrue(File(card.customLogoPath).name.matches(Regex("logo_.*\\.img")) && File(card.customLogoPath).isFile)
        // Unlike a scan photo, the front photo is kept, and it is the only file left in
        // card_photos.
        assertEquals(listOf(File(card.frontPhotoPath).canonicalFile), photoFolder().map { it.canonicalFile })
        shown("ABC-123").assertIsDisplayed()
    }

    @Test
    fun manualEntryRefusesBlankNumberBadColourAndANumberTheFormatCannotEncode() {
        start()
        click("Přidat")
        click("Albert")
        click("Zadat ručně")
        click("Uložit kartu")
        shown("Zadejte číslo karty.").assertIsDisplayed()
        type("Číslo karty", "12345")
        type("Barva (#RRGGBB)", "modrá")
        click("Uložit kartu")
        shown("Barva musí být ve tvaru #RRGGBB.").assertIsDisplayed()
        type("Barva (#RRGGBB)", "")
        click("EAN_13")
        click("Uložit kartu")
        shown("Číslo nelze zakódovat jako EAN_13.").assertIsDisplayed()
        assertTrue(repo.load().isEmpty())
    }
}
