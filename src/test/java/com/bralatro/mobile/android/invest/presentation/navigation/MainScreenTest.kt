package com.bralatro.mobile.android.invest.presentation.navigation

import androidx.compose.ui.test.assertIsNotEnabled
import androidx.compose.ui.test.hasText
import androidx.compose.ui.semantics.SemanticsProperties
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import androidx.core.view.children
import chart.PriceChartView
import androidx.compose.ui.test.SemanticsMatcher
import androidx.compose.ui.test.onFirst
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performTouchInput
import androidx.compose.ui.test.swipeUp
import androidx.test.espresso.Espresso.pressBack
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
@Config(qualifiers = "w400dp-h860dp")
class MainScreenTest {
    @get:Rule
    val compose = createEmptyComposeRule()

    private val server = StandIn()
    @get:Rule
    val user = SignedIn(compose, server)

    @Test
    fun theHomeShowsTheValuationAndTheAccountsAndAnAccountOpensItsDetailsUntilTheTabIsReselected() {
        // The scenario is named `home` so `onActivity` can reach the real view tree. The chart is
        // a classic `View`, not a Compose node.
        user.openMainScreen().use { home ->
            user.awaitText("£6,528.24")
            user.awaitText("£4,083.24")
            assertTrue(server.received.any { it.path == "/ui-templates/screen/home" })
            val chartError = user.string(R.string.performance_chart_error)
            // This waits until the chart's error text is not on screen. It proves nothing if the
            // error only shows later.
            user.await { (chartError !in user.texts()).takeIf { it } }
            // The user touches the chart and lets go: the page scrolls again.
            home.onActivity { activity ->
                val chart = generateSequence(listOf<View>(activity.window.decorView)) { views -> views.flatMap { (it as? ViewGroup)?.children.orEmpty() }.ifEmpty { null } }.flatten().first { it is PriceChartView }
                // A down and an up at (10, 10), both with times of 0, make a complete touch. The
                // release is what lets the page scroll again.
                listOf(MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP).forEach { chart.dispatchTouchEvent(MotionEvent.obtain(0, 0, it, 10f, 10f, 0)) }
            }
            // The accounts are below the valuation: the user swipes up to them.
            compose.onAllNodes(SemanticsMatcher.keyIsDefined(SemanticsProperties.VerticalScrollAxisRange)).onFirst().performTouchInput { swipeUp() }
            user.click("GIA account")
            user.awaitText("Example World Index ETF")
            assertTrue(server.received.any { it.path == "/accounts/acc-1001-gia" })
            // Reselecting the Accounts tab pops its stack back to the home.
            user.click(user.string(R.string.nav_item_accounts))
            user.awaitText("ISA account")
        }
    }

    @Test
    fun theTransferInTileOpensTheTransfersAndBackReturnsHome() {
        // Checks that the tile opens the transfers and that back returns to the home.
        user.openMainScreen().use {
            user.click("Transfer in")
            user.awaitText("Transfer to your ISA")
            pressBack()
            // Both conditions are checked on one snapshot, so the home must be back and the
            // transfer page gone at the same moment.
            user.await { user.texts().let { "£4,083.24" in it && "Transfer to your ISA" !in it }.takeIf { it } }
        }
    }

    @Test
    fun losingTheNetworkShowsTheOfflineBannerUntilItReturns() {
        user.openMainScreen().use {
            val offline = user.string(R.string.no_network_signal)
            // `network` switches connectivity through `SignedIn`. Turning it off should bring the
            // banner up.
            user.network(false)
            user.awaitText(offline)
            user.network(true)
            // The banner is gone once no node carries its text, which is an empty list rather than
            // an assertion that throws.
            user.await { compose.onAllNodes(hasText(offline)).fetchSemanticsNodes().isEmpty().takeIf { it } }
        }
    }

    @Test
    fun aPendingLimitedUserSeesTheBannerThatOpensTheStepsPageAndDisabledTabs() {
        user.openMainScreen("bob@example.com").use {
            user.click(user.string(R.string.account_pending_banner_title))
            val page = user.awaitStarted(WebViewActivity::class.java).getStringExtra("sinatra_url")
            // The username goes into the query as standard Base64 of its UTF-8 bytes, with
            // padding, and is not URL-encoded.
            val username = Base64.getEncoder().encodeToString("bob@example.com".toByteArray())
            assertEquals("https://portal.example/mfe/registration/1.1/register/verify-email?canOpenEmail=true&username=$username", page)
            // Search and Watchlist must be present but disabled for this user.
            listOf(R.string.nav_item_search, R.string.nav_item_watchlist).forEach { compose.onNodeWithText(user.string(it)).assertIsNotEnabled() }
        }
    }
}
