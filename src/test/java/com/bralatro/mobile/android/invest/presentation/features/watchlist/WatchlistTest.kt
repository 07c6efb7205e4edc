package com.bralatro.mobile.android.invest.presentation.features.watchlist

import androidx.compose.ui.test.hasClickAction
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onFirst
import androidx.compose.ui.test.onRoot
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performTouchInput
import androidx.compose.ui.test.swipeLeft
import androidx.test.ext.junit.runners.AndroidJUnit4
import com.bralatro.mobile.android.invest.R
import com.bralatro.mobile.android.invest.SignedIn
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.annotation.Config
import stubs.StandIn

/**
 * The Watchlist tab: the stand-in's "default" watchlist, stored through Room, with its prices; a
 * row swiped away leaves it, and the asset page's watchlist toggle adds a product to it.
 */
@RunWith(AndroidJUnit4::class)
@Config(qualifiers = "w400dp-h860dp")
class WatchlistTest {
    @get:Rule
    val compose = createEmptyComposeRule()
    private val server = StandIn()

    @get:Rule
    val user = SignedIn(compose, server)

    @Test
    fun theWatchlistTabListsTheWatchedProductsWithTheirChange() {
        user.openMainScreen().use {
            user.click(user.string(R.string.nav_item_watchlist))
            user.awaitText("Acme Rockets Inc")
            user.awaitText("Greenfield Utilities plc")
            // The day's change of each: Acme up $6.56 from its opening price.
            user.awaitText("$6.56 (+3.6%)")
            assertTrue(server.received.any { it.path == "/watchlists/default/products" })
            // Both products' prices are fetched in one call, with the ids comma-joined in list
            // order: Acme, then Greenfield.
            assertTrue(server.received.any { it.path == "/prices" && it.url.queryParameter("ids") == "prd-acme,prd-grn" })
        }
    }

    @Test
    fun aSwipedRowLeavesTheWatchlistAndTheAssetPageAddsItBack() {
        val watchlist = server.state.users.getValue("alice@example.com").watchlist
        user.openMainScreen().use {
            user.click(user.string(R.string.nav_item_watchlist))
            user.awaitText("Acme Rockets Inc")
            // The first node with Acme's name is the row. A left swipe alone removes it, with no
            // confirming click.
            compose.onAllNodes(hasText("Acme Rockets Inc")).onFirst().performTouchInput { swipeLeft() }
            // The row leaving the screen and the server-side list changing are awaited separately.
            // Either one alone would not prove the other.
            user.await { ("Acme Rockets Inc" !in user.texts()).takeIf { it } }
            user.await { watchlist.takeIf { it == listOf("prd-grn") } }

            // Acme's page, from discover: the toggle at the top bar's end adds it to the watchlist.
            user.click(user.string(R.string.nav_item_search))
            user.click("Acme Rockets Inc")
            // The price appearing is taken as the sign that the asset page has loaded.
            user.awaitText("£420.00")
            // The root's size is in pixels. Only ratios of it are used below, so density does not
            // matter.
            val screen = compose.onRoot().fetchSemanticsNode().size
            val toggle = user.await {
                // The toggle is found by position: the first clickable whose bottom edge is in the
                // top eighth of the screen and whose left edge is past its middle. On the
                // 400×860dp screen, that means above about 107dp and right of 200dp. The await
                // retries until the top bar exists.
                compose.onAllNodes(hasClickAction()).fetchSemanticsNodes().indexOfFirst { it.boundsInRoot.bottom < screen.height / 8 && it.boundsInRoot.left > screen.width / 2 }.takeIf { it >= 0 }
            }
            // The index comes from an earlier fetch and is applied to a fresh query with the same
            // matcher. It points at the same node only while the tree is unchanged.
            compose.onAllNodes(hasClickAction())[toggle].performClick()
            user.await { ("prd-acme" in watchlist).takeIf { it } }
            assertEquals(listOf("DELETE", "POST"), server.received.filter { it.path == "/watchlists/default/products/prd-acme" && it.method != "GET" }.map { it.method })
        }
    }
}
