package com.bralatro.mobile.android.invest.presentation.navigation

import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.test.ext.junit.runners.AndroidJUnit4
import com.bralatro.mobile.android.invest.R
import com.bralatro.mobile.android.invest.SignedIn
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.annotation.Config
import org.junit.Assert.assertTrue
import stubs.StandIn

/** The main screen after login: the home, the tabs, the top bar and the offline banner. */
@RunWith(AndroidJUnit4::class)
@Config(qualifiers = "w640dp-h1400dp")
class MainScreenTest {
    @get:Rule
    val compose = createEmptyComposeRule()

    private val server = StandIn()
    @get:Rule
    val user = SignedIn(compose, server)

    @Test
    fun theHomeShowsTheValuationAndTheAccountsAnAccountOpensItsDetailsAndTheTabReturnsHome() {
        user.openMainScreen().use {
            user.awaitText("£6,528.24")
            user.awaitText("£4083.24")
            assertTrue(server.received.any { it.path == "/ui-templates/screen/home" })
            user.click("GIA account")
            user.awaitText("Example World Index ETF")
            assertTrue(server.received.any { it.path == "/accounts/acc-1001-gia" })
            // Reselecting the Accounts tab pops its stack back to the home.
            user.click(user.string(R.string.nav_item_accounts))
            user.await { compose.onAllNodes(hasText("Example World Index ETF")).fetchSemanticsNodes().isEmpty().takeIf { it } }
            user.awaitText("£6,528.24")
        }
    }

    @Test
    fun losingTheNetworkShowsTheOfflineBannerUntilItReturns() {
        user.openMainScreen().use {
            val offline = user.string(R.string.no_network_signal)
            user.network(false)
            user.awaitText(offline)
            user.network(true)
            user.await { compose.onAllNodes(hasText(offline)).fetchSemanticsNodes().isEmpty().takeIf { it } }
        }
    }
}
