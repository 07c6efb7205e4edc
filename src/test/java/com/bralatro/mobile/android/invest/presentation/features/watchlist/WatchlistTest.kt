package com.bralatro.mobile.android.invest.presentation.features.watchlist

import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.test.ext.junit.runners.AndroidJUnit4
import com.bralatro.mobile.android.invest.R
import com.bralatro.mobile.android.invest.SignedIn
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.annotation.Config
import stubs.StandIn

/** The Watchlist tab: the stand-in's "default" watchlist, stored through Room, with its prices. */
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
            user.awaitText("$6.56", substring = true)
            assertTrue(server.received.any { it.path == "/watchlists/default/products" })
            assertTrue(server.received.any { it.path == "/prices" && it.url.queryParameter("ids") == "prd-acme,prd-grn" })
        }
    }
}
