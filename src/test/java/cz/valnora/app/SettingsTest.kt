/*
 * Tests the settings screens and AppPreferences: language, the column count, the brightness
 * switch, theme and accent, the owner name, and the feedback and donation intents. Each choice is
 * checked in the stored preferences and on screen, most of them again after a restart. Colours are
 * checked by searching the pixels of screenshot(). The last two tests call AppPreferences and Tr
 * directly.
 */
package cz.valnora.app

import android.content.Context
import android.content.Intent
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.luminance
import androidx.compose.ui.test.assertIsDisplayed
import androidx.compose.ui.test.getUnclippedBoundsInRoot
import androidx.compose.ui.test.hasClickAction
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.isToggleable
import androidx.compose.ui.test.onNodeWithContentDescription
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performScrollTo
import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Shadows.shadowOf

class SettingsTest : AppDriver() {
    private fun top(name: String) = node(name).getUnclippedBoundsInRoot().top

    /**
     * Copies every pixel of the screenshot into an array and looks for an exact ARGB match. A
     * colour seen only on blended edges does not count.
     */
    private fun screenHas(argb: Int) = screenshot(activity).let { shot ->
        IntArray(shot.width * shot.height).also { shot.getPixels(it, 0, shot.width, 0, 0, shot.width, shot.height) }.contains(argb)
    }

    @Test
    fun englishTranslatesTheLabelsAtOnceAndAfterARestartAndCzechComesBack() {
        start()
        click("Nastavení")
        click("Jazyk")
        click("English")
        // The labels switch to English at once, without a restart.
        node("Language").assertIsDisplayed()
        restart()
        node("Add card").assertIsDisplayed()
        click("Settings")
        click("Language")
        click("Čeština")
        node("Jazyk").assertIsDisplayed()
        assertEquals(AppLanguage.CS, prefs.language())
    }

    @Test
    fun threeColumnsAndTheBrightnessSwitchAreStoredAndApplied() {
        start(card("a", "albert", "Albert"), card("b", "other", "Knihovna"), card("c", "other", "Kavárna"))
        // With the default two columns, the third card wraps to a lower row.
        assertTrue(top("Kavárna") > top("Albert"))
        click("Nastavení")
        click("Karty a zobrazení")
        click("3")
        // onNode fails unless exactly one toggleable node matches, and here that node is the
        // brightness switch.
        compose.onNode(isToggleable()).performClick()
        click("Karty")
        // With three columns, the first and third cards share a row.
        assertEquals(top("Albert"), top("Kavárna"))
        assertEquals(3 to false, prefs.cardColumns() to prefs.maximizeCardBrightness())
        restart()
        assertEquals(top("Albert"), top("Kavárna"))
    }

    @Test
    fun themeModeAndAccentAreStoredAndApplied() {
        start()
        click("Nastavení")
        click("Vzhled")
        click("Tmavý")
        // The accent swatches are the clickable nodes without a text; the chosen one shows "α".
        compose.onAllNodes(hasClickAction() and !hasText("", substring = true))[0].performScrollTo().performClick()
        compose.waitForIdle()
        assertEquals(AppThemeMode.DARK to AppAccent.BLUE, prefs.themeMode() to prefs.accent())
        node("Modrá").assertIsDisplayed()
        // The accent's hex string is parsed to an ARGB int so it can be matched against screenshot
        // pixels.
        val blue = android.graphics.Color.parseColor(AppAccent.BLUE.hex)
        assertTrue("the accent name is drawn in the accent", screenHas(blue))
        restart()
        // The pixel near the top-left corner must be nearly black once the activity restarts in
        // dark mode.
        assertTrue("dark background", Color(screenshot(activity).getPixel(2, 2)).luminance() < 0.1f)
        click("Nastavení")
        click("Vzhled")
        assertTrue(screenHas(blue))
    }

    @Test
    fun theOwnerNameIsSavedTrimmedAndGoesIntoASharedCard() {
        start(card("a", "albert", "Albert"))
        click("Nastavení")
        click("Sdílení")
        // The surrounding spaces must be trimmed when the name is stored.
        type("Jméno na sdílení", "  Jana Nová ")
        compose.onNodeWithContentDescription("Uložit").performClick()
        assertEquals("Jana Nová", prefs.ownerName())
        click("Karty")
        click("Albert")
        click("Sdílet kartu")
        click("Pro uživatele ValnoRa")
        assertEquals("Jana Nová", JSONObject(readText(sharedStream().second)).getString("ownerName"))
    }

    @Test
    fun feedbackStartsAnEmailAndDonateOpensTheBrowser() {
        start()
        click("Nastavení")
        // These entries lie further down a lazy list, so the list is scrolled to them before the
        // click.
        clickInList("Zpětná vazba")
        click("Napsat e-mail")
        val mail = shadowOf(activity).nextStartedActivity
        assertEquals(Intent.ACTION_SENDTO to "mailto", mail.action to mail.data!!.scheme)
        clickInList("O aplikaci")
        click("DAROVAT PRIPRAVUJEME")
        val donate = shadowOf(activity).nextStartedActivity
        assertEquals(Intent.ACTION_VIEW to "https", donate.action to donate.data!!.scheme)
    }

    @Test
    fun preferenceRulesClampColumnsAndGiveDefaultsForMissingOrUnknownValues() {
        // A fresh preferences file gives these defaults.
        assertEquals(listOf(AppLanguage.CS, AppAccent.PURPLE, AppThemeMode.SYSTEM, 2, true, ""),
            prefs.let { listOf(it.language(), it.accent(), it.themeMode(), it.cardColumns(), it.maximizeCardBrightness(), it.ownerName()) })
        // The column count is clamped to 2 through 3, so 5 is stored as 3 and 1 as 2.
        prefs.setCardColumns(5)
        assertEquals(3, prefs.cardColumns())
        prefs.setCardColumns(1)
        assertEquals(2, prefs.cardColumns())
        // Raw values are written under the keys AppPreferences reads, bypassing its setters.
        // Unknown names fall back to the defaults, and 9 is clamped to 3 on read. commit is
        // synchronous, so the reads below see these values.
        context.getSharedPreferences("valnora_settings", Context.MODE_PRIVATE).edit()
            .putString("language", "xx").putString("accent", "pink").putString("theme_mode", "neon").putInt("card_columns", 9).commit()
        assertEquals(listOf(AppLanguage.CS, AppAccent.PURPLE, AppThemeMode.SYSTEM, 3),
            prefs.let { listOf(it.language(), it.accent(), it.themeMode(), it.cardColumns()) })
    }

    @Test
    fun translationRulesTheShareTableWinsAndUnknownTextStaysCzech() {
        // Tr.t looks text up by its Czech source. Text with no entry is returned unchanged, and CS
        // returns the input.
        assertEquals("Ajouter la carte", Tr.t(AppLanguage.FR, "Přidat kartu"))
        assertEquals("Helligkeit beim Anzeigen einer Karte erhöhen", Tr.t(AppLanguage.DE, "Zvýšit jas při zobrazení karty"))
        assertEquals("Neznámý text", Tr.t(AppLanguage.EN, "Neznámý text"))
        assertFalse(Tr.t(AppLanguage.CS, "Přidat kartu") != "Přidat kartu")
    }
}
