/*
 * Checks that MainActivity shows the cards and the language stored before it starts. The
 * ExternalResource rule, at order 0, writes two cards and English. The compose rule, at order 1,
 * then launches the activity, which reads them as it starts. With the orders swapped, the activity
 * would start before anything was stored.
 */
package cz.valnora.app

import android.content.Context
import androidx.compose.ui.test.assertIsDisplayed
import androidx.compose.ui.test.junit4.createAndroidComposeRule
import androidx.compose.ui.test.onNodeWithText
import androidx.test.core.app.ApplicationProvider
import org.junit.Rule
import org.junit.Test
import org.junit.rules.ExternalResource
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class StartTest {
    /** Two cards and English stored before MainActivity starts. */
    @get:Rule(order = 0)
    val stored = object : ExternalResource() {
        // Runs before each test and before the activity rule launches MainActivity.
        override fun before() {
            val context = ApplicationProvider.getApplicationContext<Context>()
            CardRepository(context).save(listOf(
                LoyaltyCard("a", "albert", "Albert", "#FFFFFF", "A", "4006381333931", "EAN_13"),
                LoyaltyCard("b", "other", "Knihovna", "#336699", "KN", "KN-42", "QR_CODE"),
            ))
            AppPreferences(context).setLanguage(AppLanguage.EN)
        }
    }

    @get:Rule(order = 1)
    val compose = createAndroidComposeRule<MainActivity>()

    @Test
    fun startShowsTheStoredCardsInTheSavedLanguage() {
        compose.onNodeWithText("Albert").assertIsDisplayed()
        compose.onNodeWithText("Knihovna").assertIsDisplayed()
        // An English label here shows that the stored language was read at start.
        compose.onNodeWithText("Settings").assertIsDisplayed()
    }
}
