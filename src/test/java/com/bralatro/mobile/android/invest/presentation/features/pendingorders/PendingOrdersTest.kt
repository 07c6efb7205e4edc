/*
 * Tests pending limit orders on the ticket, on the asset page, on the account's orders tab and on
 * the order details screen, including cancelling. pendingOrders puts two orders on alice's GIA in
 * server's state before the screen opens. openAssetPage and openPendingOrder then reach the
 * product's page and an order's details. Each test checks the screen texts together with the
 * requests server recorded and the orders it holds, and one test sets trading to maintenance to
 * check that the buttons are disabled.
 */
package com.bralatro.mobile.android.invest.presentation.features.pendingorders

import android.app.Activity
import androidx.compose.ui.test.assertIsNotEnabled
import androidx.compose.ui.test.hasClickAction
import androidx.compose.ui.test.hasSetTextAction
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.isEnabled
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onFirst
import androidx.compose.ui.test.onLast
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performScrollTo
import androidx.compose.ui.test.performTextClearance
import androidx.compose.ui.test.performTextInput
import androidx.lifecycle.Lifecycle
import androidx.test.core.app.ActivityScenario
import androidx.test.ext.junit.runners.AndroidJUnit4
import com.bralatro.mobile.android.invest.R
import com.bralatro.mobile.android.invest.SignedIn
import com.bralatro.mobile.android.invest.presentation.features.orderticket.OrderTicketActivity
import java.math.BigDecimal
import java.time.Duration
import java.time.LocalDateTime
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.annotation.Config
import stubs.Order
import stubs.StandIn

/** Pending limit orders: one placed on the ticket, the lists on the asset page and the account, an order's details and cancelling it, against the stand-in. */
@RunWith(AndroidJUnit4::class)
@Config(qualifiers = "w400dp-h860dp")
class PendingOrdersTest {
    @get:Rule
    val compose = createEmptyComposeRule()

    private val server = StandIn()
    @get:Rule
    val user = SignedIn(compose, server)
    /**
     * A getter, so each read sees the orders as server holds them at that moment.
     */
    private val gia get() = server.state.users.getValue("alice@example.com").accounts.first { it.id == "acc-1001-gia" }

    /** Alice's pending limit orders in the Example World Index ETF: a buy of 2 at 80.00 and a sale of 3 at 95.00. */
    private fun pendingOrders() = listOf(Order("ord-1", "prd-wix", "buy", "limit", "GBP", BigDecimal("2"), null, "80.00", "2027-01-15", emptyMap()),
        Order("ord-2", "prd-wix", "sell", "limit", "GBP", BigDecimal("3"), null, "95.00", "2027-01-15", emptyMap())).also { gia.orders += it }

    /** Opens the Example World Index ETF's page from the search tab. */
    private fun openAssetPage() = user.openProduct("world", "Example World Index ETF")

    /**
     * Uses the unmerged tree, scrolls the first matching row into view and taps it. The Limit
     * price label appearing shows that the details screen has opened.
     */
    private fun openPendingOrder(row: String) {
        user.awaitText(row)
        compose.onAllNodes(hasText(row), true).onFirst().performScrollTo().performClick()
        user.awaitText("Limit price")
    }

    @Test
    fun aLimitBuyBelowThePricePlacedOnTheTicketStaysPendingOnTheAssetPage() {
        user.openMainScreen().use { main ->
            openAssetPage()
            user.click("BUY")
            // The ticket covers the main screen, as Android stops the activity under it.
            main.moveToState(Lifecycle.State.CREATED)
            // Launched by hand because Robolectric only records the ticket's start.
            ActivityScenario.launch<Activity>(user.awaitStarted(OrderTicketActivity::class.java)).use { ticket ->
                // The order type: the limit order by value, the second "by value" of the ticket's selector.
                user.awaitText(user.string(R.string.order_ticket_market_order_by_value))
                compose.onAllNodes(hasText(user.string(R.string.order_ticket_market_order_by_value)).and(hasClickAction())).onLast().performClick()
                val byValue = hasText(user.string(R.string.order_ticket_option_trade_by_value))
                // The wait keeps onLast from landing on the only option shown before the selector
                // has fully opened.
                user.await { compose.onAllNodes(byValue).fetchSemanticsNodes().size.takeIf { it == 2 } }
                compose.onAllNodes(byValue).onLast().performClick()
                compose.onAllNodes(hasSetTextAction()).onFirst().performTextInput("100")
                user.click(user.string(R.string.order_ticket_limit_order))
                user.awaitText(user.string(R.string.order_ticket_limit_order_set_buy_price))
                // A price that is no number places nothing: the ticket stays on the price.
                compose.onAllNodes(hasSetTextAction()).onFirst().performTextInput(".")
                user.click(user.string(R.string.order_ticket_confirm_buy))
                // The price prompt still showing after confirming proves that nothing was placed.
                user.awaitText(user.string(R.string.order_ticket_limit_order_set_buy_price))
                // Clears the field first, so 80 replaces the dot instead of being appended to it.
                compose.onAllNodes(hasSetTextAction()).onFirst().performTextClearance()
                compose.onAllNodes(hasSetTextAction()).onFirst().performTextInput("80")
                // The order expires after a day instead of 30 days.
                user.click(user.string(R.string.order_ticket_limit_order_expiry))
                user.click(user.string(R.string.order_ticket_expiry_limit_1_day))
                // The expiry picker's title disappears once a choice is taken.
                user.await { (user.string(R.string.order_ticket_set_expiry_limit) !in user.texts()).takeIf { it } }
                user.awaitText("100.00 GBP", substring = true)
                user.click(user.string(R.string.order_ticket_confirm_buy))
                user.awaitText(user.string(R.string.order_ticket_limit_order_buy_confirmation, "Example World Index ETF"))
                // 100 GBP at £80.00 a share is 1.25 shares.
                assertTrue(user.texts().containsAll(listOf("1.25 shares at £80.00", user.string(R.string.order_ticket_expiry_limit_1_day))))
                user.click(user.string(R.string.order_ticket_done))
                // The main screen is resumed only after the ticket has finished.
                user.await { var finishing = false; ticket.onActivity { finishing = it.isFinishing }; finishing.takeIf { it } }
            }
            // Back on the product's page, its list of pending orders shows the order.
            main.moveToState(Lifecycle.State.RESUMED)
            user.awaitText("Buy limit order")
            assertTrue(user.texts().containsAll(listOf("Target value: £100", "Target price: £80")))
        }
        // The stored order keeps its limit price and value as the typed strings.
        val order = gia.orders.single { it.limitPrice == "80" && it.value == "100" }
        assertEquals("PENDING", order.status)
        // A one-day expiry is a little under 24 hours away by the time this runs, for example
        // 23h59m58s, which toDays truncates to 0. Adding a minute brings it back to 1, while a
        // 30-day expiry would give 30.
        assertEquals(1L, Duration.between(LocalDateTime.now(), LocalDateTime.parse(order.validTill)).plusMinutes(1).toDays())
    }

    @Test
    fun aPendingOrderOnTheAssetPageShowsItsDetailsAndIsCancelled() {
        // The first element is ord-1, the buy, the very object whose status server changes.
        val (buy) = pendingOrders()
        user.openMainScreen().use {
            openAssetPage()
            user.awaitText("Sell limit order")
            // Both seeded orders show on the asset page, the sale listed by its 3 shares.
            assertTrue(user.texts().containsAll(listOf("Buy limit order", "Target price: £80.00", "3 shares", "Target price: £95.00")))
            openPendingOrder("Buy limit order")
            // ord-1's details: its 2 shares and its 80.00 GBP limit.
            assertTrue(user.texts().containsAll(listOf(user.string(R.string.pending_order_limit_order_to_buy), "Shares", "2", "80.00 GBP")))
            // The button is enabled once /systemStatus says trading is available.
            user.await { compose.onAllNodes(hasText(user.string(R.string.pending_order_cancel_limit_order)).and(isEnabled())).fetchSemanticsNodes().firstOrNull() }
            user.click(user.string(R.string.pending_order_cancel_limit_order))
            user.awaitText(user.string(R.string.pending_order_canceled))
        }
        // Cancelling is sent as a PATCH on that order.
        assertTrue(server.received.any { it.method == "PATCH" && it.path == "/accounts/acc-1001-gia/orders/ord-1" })
        // The status lands on the seeded object itself.
        assertEquals("CANCELLED", buy.status)
    }

    @Test
    fun theAccountsOrdersTabListsItsPendingOrdersAndOpensOne() {
        pendingOrders()
        user.openMainScreen().use {
            user.scrollToAndClick("GIA account")
            user.scrollToAndClick("Orders")
            // The orders tab lists each order with its product's name.
            user.awaitText("Sell limit order: Example World Index ETF")
            user.scrollToAndClick("Buy limit order: Example World Index ETF")
            user.awaitText("80.00 GBP")
            assertTrue(user.texts().contains(user.string(R.string.view_asset)))
        }
        // Opening a row fetches that single order.
        assertTrue(server.received.any { it.path == "/accounts/acc-1001-gia/orders/ord-1" })
    }

    @Test
    fun whileTradingIsUnavailableTheAssetPageCannotTradeAndTheOrderCannotBeCancelled() {
        pendingOrders()
        // Puts the trading component into maintenance in server's state before the app reads the
        // system status.
        server.state.components["trading"] = "MAINTENANCE"
        user.openMainScreen().use {
            openAssetPage()
            user.awaitText(user.string(R.string.asset_details_not_tradable))
            // The buy button stays disabled while trading is unavailable.
            compose.onNode(hasText("BUY")).assertIsNotEnabled()
            openPendingOrder("Sell limit order")
            compose.onNode(hasText(user.string(R.string.pending_order_cancel_limit_order))).assertIsNotEnabled()
        }
        assertTrue(server.received.any { it.path == "/systemStatus" })
        // Nothing was cancelled, and both orders are still pending.
        assertTrue(gia.orders.all { it.status == "PENDING" })
    }
}
