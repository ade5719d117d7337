/*
 * Tests backup, restore and card sharing by tapping the Czech labels, answering the pickers the
 * app starts and then reading what CardRepository has stored. A backup is written to a content uri
 * returned from ACTION_CREATE_DOCUMENT and read back from one picked for restore. A shared card
 * arrives as an ACTION_SEND intent whose stream is a FileProvider uri, either when the app starts
 * or while it runs. The last test calls exportBackup, importBackup and importSharedCard directly
 * on edited JSON.
 */
package cz.valnora.app

import android.content.Intent
import androidx.compose.ui.test.assertIsDisplayed
import java.io.File
import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertThrows
import org.junit.Assert.assertTrue
import org.junit.Test

class BackupShareTest : AppDriver() {
    private val albert = card("a", "albert", "Albert", "4006381333931", "EAN_13")
    private val knihovna = card("b", "other", "Knihovna", "KN-42", "QR_CODE")

    /**
     * Fills a file under filesDir/card_photos with three known bytes, so a restored photo can be
     * checked by its content rather than by its path.
     */
    private fun photoFile(name: String) =
        File(File(context.filesDir, "card_photos").apply { mkdirs() }, name).apply { writeBytes(byteArrayOf(1, 2, 3)) }

    /**
     * Builds the intent Android delivers for a shared card: ACTION_SEND, the app's card MIME type,
     * and the given text written to a file behind a FileProvider uri.
     */
    private fun shareIntent(text: String) = Intent(context, MainActivity::class.java)
        .setAction(Intent.ACTION_SEND)
        .setType("application/vnd.valnora.card")
        .putExtra(Intent.EXTRA_STREAM, pickedFile("incoming.valnora") { it.writeText(text) })

    private fun storedNames() = repo.load().map { it.storeName }

    @Test
    fun aBackupRestoredOnAFreshStartGivesTheSameCardsWithTheirPhoto() {
        val photo = photoFile("front_old.jpg")
        // Only the second card has a photo, and it lies inside card_photos, the folder the import
        // accepts.
        start(albert, knihovna.copy(frontPhotoPath = photo.path))
        click("Záloha")
        click("Vytvořit zálohu")
        val create = nextForResult()
        assertEquals(Intent.ACTION_CREATE_DOCUMENT, create.action)
        // The suggested file name must be valnora-backup-, then a four-digit year, two-digit month
        // and two-digit day, then .json.
        assertTrue(create.getStringExtra(Intent.EXTRA_TITLE)!!.matches(Regex("valnora-backup-\\d{4}-\\d\\d-\\d\\d\\.json")))
        // The target starts empty, so anything read from it later was written by the app when it
        // got this uri as the result data.
        val backup = pickedFile("backup.json") { it.writeText("") }
        answer(create, data = Intent().setData(backup))
        node("Záloha byla uložena.").assertIsDisplayed()

        // With the photo deleted and no cards stored, the cards and photo bytes that come back can
        // only come from the backup file.
        photo.delete()
        start()
        click("Záloha")
        click("Obnovit ze zálohy")
        answer(nextForResult(), data = Intent().setData(backup))
        node("Záloha byla obnovena.").assertIsDisplayed()
        val restored = repo.load()
        // Cards come back in the order they were saved.
        assertEquals(listOf(albert.cardNumber, knihovna.cardNumber), restored.map { it.cardNumber })
        val restoredPhoto = File(restored[1].frontPhotoPath)
        // Paths are compared in canonical form, because the restored photo may be reached through
        // a different but equivalent path.
        assertEquals(File(context.filesDir, "card_photos").canonicalPath, restoredPhoto.parentFile!!.canonicalPath)
        assertEquals(listOf<Byte>(1, 2, 3), restoredPhoto.readBytes().toList())
    }

    @Test
    fun aFileThatIsNotABackupShowsItsErrorAndChangesNothing() {
        start(albert)
        click("Záloha")
        click("Obnovit ze zálohy")
        // A valid JSON object whose app field is not ValnoRa is refused with the same message as
        // plain text that is not JSON at all.
        answer(nextForResult(), data = Intent().setData(pickedFile("other.json") { it.writeText("""{"app": "Jiná"}""") }))
        node("Neplatná záloha ValnoRa").assertIsDisplayed()
        assertEquals(listOf("Albert"), storedNames())

        click("Obnovit ze zálohy")
        answer(nextForResult(), data = Intent().setData(pickedFile("list.txt") { it.writeText("nákupní seznam: mléko, chléb") }))
        node("Neplatná záloha ValnoRa").assertIsDisplayed()
        assertEquals(listOf("Albert"), storedNames())
    }

    @Test
    fun aSharedCardAtStartIsAddedAfterConfirmationAndCancelAddsNothing() {
        start(albert)
        val shared = repo.exportSharedCard(knihovna, "Jana")
        restart(shareIntent(shared))
        // Rotating before the cancel shows that the confirmation survives recreation. Rotating
        // after it shows that the same share intent does not offer the card again.
        rotate()
        click("Zrušit")
        rotate()
        node("Přidat ke kartám").assertDoesNotExist()
        assertEquals(listOf("Albert"), storedNames())

        // A fresh start with the same intent asks again, because the cancel stored nothing.
        restart(shareIntent(shared))
        click("Přidat ke kartám")
        node("Karta přidána").assertIsDisplayed()
        node("Knihovna").assertIsDisplayed()
        rotate()
        node("Přidat ke kartám").assertDoesNotExist()
        assertEquals(listOf("Albert", "Knihovna"), storedNames())
    }

    @Test
    fun aShareWhileRunningComesThroughOnNewIntentAndABadPayloadShowsTheError() {
        start(albert)
        // The payload is a ValnoRa backup rather than a sharedCard, so the add fails with an error
        // and the stored list is unchanged.
        newIntent(shareIntent("""{"app": "ValnoRa", "type": "backup"}"""))
        click("Přidat ke kartám")
        node("Karta nelze přidat.").assertIsDisplayed()
        assertEquals(listOf("Albert"), storedNames())

        newIntent(shareIntent(repo.exportSharedCard(knihovna, "Jana")))
        click("Přidat ke kartám")
        assertEquals(listOf("Albert", "Knihovna"), storedNames())
    }

    @Test
    fun importRulesDropOutsidePathsGiveNewIdsAndRefuseOtherApps() {
        // This file sits in cacheDir, outside card_photos, so importBackup drops its path to ""
        // but keeps the path that lies inside the folder.
        val outside = File(context.cacheDir, "front_x.jpg").apply { writeBytes(byteArrayOf(1)) }
        val inside = photoFile("back_x.jpg")
        val backup = JSONObject(repo.exportBackup(listOf(knihovna.copy(favorite = true))))
        val item = backup.getJSONArray("cards").getJSONObject(0)
            .put("frontPhotoPath", outside.path).put("backPhotoPath", inside.path)
        val restored = repo.importBackup(backup.toString()).single()
        assertEquals("" to inside.path, restored.frontPhotoPath to restored.backPhotoPath)

        // The same card JSON, still marked favourite, is wrapped as a shared card. The received
        // card must get a new id and lose the favourite mark.
        val shared = JSONObject().put("app", "ValnoRa").put("type", "sharedCard").put("card", item)
        val received = repo.importSharedCard(shared.toString())
        assertNotEquals(knihovna.id, received.id)
        assertEquals(false to "KN-42", received.favorite to received.cardNumber)
        // The app name is matched exactly, so "Valnora" with a lower-case r throws
        // IllegalArgumentException.
        assertThrows(IllegalArgumentException::class.java) { repo.importSharedCard(shared.put("app", "Valnora").toString()) }
    }
}
