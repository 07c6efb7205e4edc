package com.bralatro.mobile.android.invest.presentation.navigation

import androidx.compose.ui.test.assertIsNotEnabled
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.onNodeWithText
import com.bralatro.mobile.android.invest.presentation.web.WebViewActivity
import java.util.Base64
import org.junit.Assert.assertEquals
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
    fun theHomeShowsTheValuationAndTheAccountsAndAnAccountOpensItsDetailsUntilTheTabIsReselected() {
        user.openMainScreen().use {
            user.awaitText("£6,528.24")
            user.awaitText("£4083.24")
            assertTrue(server.received.any { it.path == "/ui-templates/screen/home" })
            user.click("GIA account")
            user.awaitText("Example World Index ETF")
            assertTrue(server.received.any { it.path == "/accounts/acc-1001-gia" })
            // Reselecting the Accounts tab pops its stack back to the home.
            user.click(user.string(R.string.nav_item_accounts))
            user.awaitText("ISA account")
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

    @Test
    fun aPendingLimitedUserSeesTheBannerThatOpensTheStepsPageAndDisabledTabs() {
        user.openMainScreen("bob@example.com").use {
            user.click(user.string(R.string.account_pending_banner_title))
            val page = user.awaitStarted(WebViewActivity::class.java).getStringExtra("sinatra_url")
            val username = Base64.getEncoder().encodeToString("bob@example.com".toByteArray())
            assertEquals("https://portal.example/mfe/registration/1.1/register/verify-email?canOpenEmail=true&username=$username", page)
            listOf(R.string.nav_item_search, R.string.nav_item_watchlist).forEach { compose.onNodeWithText(user.string(it)).assertIsNotEnabled() }
        }
    }
}
