package cz.valnora.app

import androidx.compose.ui.test.assertIsDisplayed
import org.junit.Assert.assertEquals
import org.junit.Test

class StartTest : AppDriver() {
    @Test
    fun startShowsTheStoredCardsInTheSavedLanguage() {
        prefs.setLanguage(AppLanguage.EN)
        start(card("a", "albert", "Albert"), card("b", "other", "Knihovna"))

        node("Albert").assertIsDisplayed()
        node("Knihovna").assertIsDisplayed()
        node("Settings").assertIsDisplayed()
        assertEquals(2, repo.load().size)
    }
}
