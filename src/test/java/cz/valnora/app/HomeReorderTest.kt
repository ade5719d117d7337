/*
 * Tests the menu that a long press opens on a home tile: toggling the favourite, deleting after a
 * confirmation, and the reorder dialog's up and down arrows. Every change is checked both in
 * CardRepository's stored order or flags and on screen. Screen order is read from each tile's top
 * edge in root coordinates.
 */
package cz.valnora.app

import androidx.compose.ui.semantics.Role
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.test.SemanticsMatcher
import androidx.compose.ui.test.assertIsDisplayed
import androidx.compose.ui.test.assertIsEnabled
import androidx.compose.ui.test.assertIsNotEnabled
import androidx.compose.ui.test.getUnclippedBoundsInRoot
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.longClick
import androidx.compose.ui.test.onNodeWithContentDescription
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performTouchInput
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test

class HomeReorderTest : AppDriver() {
    private val albert = card("a", "albert", "Albert")
    private val knihovna = card("b", "other", "Knihovna")
    private val kavarna = card("c", "other", "Kavárna")

    private fun longPress(name: String) {
        // The tile menu opens only on a long click, so a touch gesture is injected instead of
        // performClick.
        node(name).performTouchInput { longClick() }
        compose.waitForIdle()
    }

    private fun storedNames() = repo.load().map { it.storeName }

    /**
     * A smaller top means the tile is drawn higher, which is how the tests compare on-screen
     * order.
     */
    private fun top(name: String) = node(name).getUnclippedBoundsInRoot().top

    /** The reorder rows' up and down buttons, two a row, in the list's order. */
    private fun arrow(index: Int) =
        compose.onAllNodes(SemanticsMatcher.expectValue(SemanticsProperties.Role, Role.Button) and !hasText("Zavřít"))[index]

    @Test
    fun favouriteIsToggledOnAndOffFromTheTileMenu() {
        start(albert)
        longPress("Albert")
        click("Přidat do oblíbených")
        assertTrue(repo.load().single().favorite)
        // The favourite mark is found by its content description and must disappear again when the
        // favourite is removed.
        compose.onNodeWithContentDescription("Oblíbené").assertIsDisplayed()
        longPress("Albert")
        click("Odebrat z oblíbených")
        assertFalse(repo.load().single().favorite)
        compose.onNodeWithContentDescription("Oblíbené").assertDoesNotExist()
    }

    @Test
    fun deletingFromTheTileAsksFirstAndCancelKeepsTheCard() {
        start(albert, knihovna)
        longPress("Albert")
        click("Smazat kartu")
        node("Tato akce kartu trvale odstraní.").assertIsDisplayed()
        click("Zrušit")
        assertEquals(listOf("Albert", "Knihovna"), storedNames())
        longPress("Albert")
        click("Smazat kartu")
        click("Smazat")
        assertEquals(listOf("Knihovna"), storedNames())
        node("Albert").assertDoesNotExist()
    }

    @Test
    fun reorderMovesACardDownThenUpInTheStoredAndShownOrder() {
        start(albert, knihovna, kavarna)
        longPress("Knihovna")
        click("Změnit pozici")
        node("Změnit pořadí").assertIsDisplayed()
        // The first row's up and the last row's down are disabled at the ends of the list.
        arrow(0).assertIsNotEnabled()
        arrow(5).assertIsNotEnabled()
        // Index 1 is the first row's down, so Albert moves below Knihovna.
        arrow(1).assertIsEnabled().performClick()
        compose.waitForIdle()
        assertEquals(listOf("Knihovna", "Albert", "Kavárna"), storedNames())
        // Moving a card in the dialog also moves its tile on the home grid.
        assertTrue(top("Knihovna") < top("Albert"))
        arrow(2).performClick() // Albert, now second, moves back up
        compose.waitForIdle()
        assertEquals(listOf("Albert", "Knihovna", "Kavárna"), storedNames())
        assertTrue(top("Albert") < top("Knihovna"))
        click("Zavřít")
        node("Změnit pořadí").assertDoesNotExist()
    }
}
