/*
 * Searches from the search tab, checking the no-results screen for an unknown term, a product
 * match for a known one, and the terms the app sent to /products.
 */
package com.bralatro.mobile.android.invest.presentation.features.search

import androidx.compose.ui.test.hasSetTextAction
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onFirst
import androidx.compose.ui.test.performTextClearance
import androidx.compose.ui.test.performTextInput
import androidx.test.ext.junit.runners.AndroidJUnit4
import com.bralatro.mobile.android.invest.R
import com.bralatro.mobile.android.invest.SignedIn
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.annotation.Config
import stubs.StandIn

/** Searching from discover's search field: the stand-in's matches by name, and the empty result. */
@RunWith(AndroidJUnit4::class)
@Config(qualifiers = "w400dp-h860dp")
class SearchTest {
    @get:Rule
    val compose = createEmptyComposeRule()
    private val server = StandIn()

    @get:Rule
    val user = SignedIn(compose, server)

    @Test
    fun aNameListsItsProductsAndAnUnknownNameShowsNoResults() {
        user.openMainScreen().use {
            user.click(user.string(R.string.nav_item_search))
            user.click(user.string(R.string.search_hint))
            // The first text field once the hint has been tapped, used for both searches.
            val field = compose.onAllNodes(hasSetTextAction()).onFirst()
            field.performTextInput("zzz")
            user.awaitText(user.string(R.string.search_no_results_title, "zzz"))

            // Cleared first, so green replaces zzz rather than being appended to it.
            field.performTextClearance()
            field.performTextInput("green")
            user.awaitText("Greenfield Utilities plc")
            // distinct folds repeated requests for the same term into one, and the filter drops
            // requests whose search term is empty. That leaves the two typed terms in order.
            assertEquals(listOf("zzz", "green"), server.received.filter { it.path == "/products" }.map { it.url.queryParameter("search") }.distinct().filter { it != "" })
        }
    }
}
