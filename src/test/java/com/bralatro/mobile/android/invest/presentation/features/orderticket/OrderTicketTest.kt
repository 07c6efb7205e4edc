/*
 * Drives the order ticket from the asset page's BUY and SELL buttons. Each test opens a product
 * from search and launches the OrderTicketActivity that the tap asked for. It then checks the
 * screen, the order requests and the wallets and positions in server's state. ticket does the
 * shared opening and amount entry and returns the scenario, which the caller must close with use.
 * The figures rest on the GIA's starting state seen here: 2500.00 GBP available and 12 shares of
 * prd-wix held.
 */
package com.bralatro.mobile.android.invest.presentation.features.orderticket

import android.app.Activity
import android.content.Intent
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.test.click
import androidx.compose.ui.test.hasClickAction
import androidx.compose.ui.test.hasSetTextAction
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onFirst
import androidx.compose.ui.test.onLast
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performTextInput
import androidx.compose.ui.test.performTouchInput
import androidx.compose.ui.text.TextLayoutResult
import androidx.test.core.app.ActivityScenario
import androidx.test.ext.junit.runners.AndroidJUnit4
import com.bralatro.mobile.android.invest.R
import com.bralatro.mobile.android.invest.SignedIn
import java.math.BigDecimal
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import stubs.StandIn

/** The order ticket as the asset page's buy and sell open it, after logging in, against the stand-in. */
@RunWith(AndroidJUnit4::class)
@Config(qualifiers = "w400dp-h860dp")
class OrderTicketTest {
    @get:Rule
    val compose = createEmptyComposeRule()

    private val server = StandIn()
    @get:Rule
    val user = SignedIn(compose, server)
    /**
     * A getter, so each assertion reads the account as it stands after the app's requests.
     */
    private val gia get() = server.state.users.getValue("alice@example.com").accounts.first { it.id == "acc-1001-gia" }

    /** Opens the [product]'s page (the Example World Index ETF's) from the search tab, taps [direction] and types [amount] on the ticket it opens. */
    private fun ticket(direction: String, amount: String, query: String = "world", product: String = "Example World Index ETF"): ActivityScenario<Activity> {
        user.openProduct(query, product)
        user.click(direction)
        // Robolectric records a started activity rather than running it, so the intent that
        // awaitStarted yields is launched here by hand. The waits then run before the scenario is
        // returned.
        return ActivityScenario.launch<Activity>(user.awaitStarted(OrderTicketActivity::class.java)).also {
            user.awaitText(user.string(R.string.order_ticket_market_order_by_value))
            // Once the ticket has its account's wallet and the search field has left the main screen, the
            // ticket's amount is the only field.
            user.awaitText("acc-1001-gia · GBP")
            // Typing goes to the first text field, so the wait holds until exactly one remains and
            // onFirst cannot land in another field.
            user.await { compose.onAllNodes(hasSetTextAction()).fetchSemanticsNodes().size.takeIf { it == 1 } }
            compose.onAllNodes(hasSetTextAction()).onFirst().performTextInput(amount)
        }
    }

    @Test
    fun aMarketBuyByValueIsQuotedPlacedAndMovesTheCashIntoTheHolding() {
        user.openMainScreen().use {
            ticket("BUY", "100").use {
                user.awaitText("100.00 GBP", substring = true)
                user.click(user.string(R.string.order_ticket_confirm_buy))
                user.awaitText(user.string(R.string.order_ticket_done))
            }
        }
        // The order body carries the value as a currency code plus a string amount, not as a
        // number.
        val order = server.received.single { it.method == "POST" && it.path == "/accounts/acc-1001-gia/orders" }.json()!!
        assertEquals(mapOf("currencyCode" to "GBP", "value" to "100"), order["value"])
        // The 2500.00 available before the order, less the 100 spent, leaves 2400.00.
        assertEquals(BigDecimal("2400.00"), gia.wallets.first { it.currencyCode == "GBP" }.available)
        // The 12 shares held plus 100 GBP at 84.30 a share add up. The price is taken from the
        // quantity test's 168.60 for 2 shares, and 100 / 84.30 = 1.18624, so 1.1862 to four
        // places, which gives 13.1862 in total.
        assertEquals(BigDecimal("13.1862"), gia.positions.first { it.productId == "prd-wix" }.quantity)
    }

    @Test
    fun aBuyInAnotherCurrencyShowsTheCostPerShareInTheAccountsCurrency() {
        gia.wallets.removeIf { it.currencyCode == "USD" } // the dollars are paid from the pounds
        user.openMainScreen().use {
            ticket("BUY", "100", "acme", "Acme Rockets Inc").use {
                user.awaitText("100.25 GBP", substring = true)
                user.click(user.string(R.string.order_ticket_confirm_buy))
                // The placed order's cost per share: 191.20 USD at 0.79 GBP a dollar.
                user.awaitText("151.05", substring = true)
            }
        }
    }

    @Test
    fun anAmountOverTheCashShowsTheQuotesMessageAndPlacesNothing() {
        user.openMainScreen().use {
            ticket("BUY", "5000").use {
                // 5000 is above the 2500.00 available, so the quote answers with this message
                // instead of a price.
                user.awaitText("You have 2500.00 GBP available to invest.")
                user.click(user.string(R.string.order_ticket_confirm_buy))
            }
        }
        // Confirming against a refused quote sends no order at all.
        assertTrue(server.received.none { it.method == "POST" && it.path.endsWith("/orders") })
    }

    @Test
    fun aSaleOverTheHoldingShowsTheQuotesMessage() {
        user.openMainScreen().use {
            // At about 84.30 a share, the 12 shares are worth roughly 1011.60 GBP, well under the
            // 2000 asked for.
            ticket("SELL", "2000").use { user.awaitText("You hold 12 shares of Example World Index ETF.") }
        }
        // The refused sale leaves the holding untouched.
        assertEquals(BigDecimal("12"), gia.positions.first { it.productId == "prd-wix" }.quantity)
    }

    @Test
    fun aBuyByQuantityInTheIsaIsPlacedAndTheNextTicketOpensWithTheOrderTypeAndAccountLastChosen() {
        // On the Plus plan Alice may buy it in her ISA (Essential leaves ISAs out).
        server.state.users.getValue("alice@example.com").pricePlan = "PLUS"
        user.openMainScreen().use {
            user.openProduct("world", "Example World Index ETF")
            user.click("BUY")
            // Launched by hand, like in ticket, because this test changes the account and order
            // type before typing anything.
            ActivityScenario.launch<Activity>(user.awaitStarted(OrderTicketActivity::class.java)).use {
                user.click("acc-1001-gia · GBP")
                // Picks the ISA in the account picker by its row's available balance.
                user.click("£1,200.00 available")
                user.awaitText("acc-1001-isa · GBP")
                // The order type's button, not the amount field's label of the same text.
                compose.onAllNodes(hasText(user.string(R.string.order_ticket_market_order_by_value)).and(hasClickAction())).onLast().performClick()
                // The market rows are enabled once the product's status says its market is open.
                user.awaitText(user.string(R.string.order_ticket_option_trade_by_quantity))
                // The block gives null while the market-closed text shows, so the by-quantity row
                // is tapped only once it can act.
                user.await { (user.string(R.string.order_ticket_market_closed) !in user.texts()).takeIf { it } }
                compose.onAllNodes(hasText(user.string(R.string.order_ticket_option_trade_by_quantity))).onFirst().performClick()
                user.awaitText(user.string(R.string.order_ticket_market_order_by_quantity))
                compose.onAllNodes(hasSetTextAction()).onFirst().performTextInput("2")
                // 2 shares at 84.30 quote 168.60 GBP.
                user.awaitText("168.60 GBP", substring = true)
                user.click(user.string(R.string.order_ticket_confirm_buy))
                user.click(user.string(R.string.order_ticket_done))
            }
            // The asset page is still under the finished ticket, so tapping BUY again starts a
            // fresh ticket.
            user.click("BUY")
            ActivityScenario.launch<Activity>(user.awaitStarted(OrderTicketActivity::class.java)).use {
                // The new ticket reopens with the ISA and the by-quantity order type chosen last
                // time.
                user.awaitText("acc-1001-isa · GBP")
                user.awaitText(user.string(R.string.order_ticket_market_order_by_quantity))
            }
        }
        val order = server.received.single { it.method == "POST" && it.path == "/accounts/acc-1001-isa/orders" }.json()!!
        // An order by quantity sends the quantity as a string.
        assertEquals("2", order["quantity"])
        val isa = server.state.users.getValue("alice@example.com").accounts.first { it.id == "acc-1001-isa" }
        assertEquals(BigDecimal("2"), isa.positions.first { it.productId == "prd-wix" }.quantity)
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE) // the link's place in the text needs real text measuring
    fun theRiskWarningLinkOpensTheRisksOfInvestingDocument() {
        user.openMainScreen().use {
            ticket("BUY", "100").use {
                val link = user.string(R.string.order_ticket_disclaimer_section_2)
                user.awaitText(link, substring = true)
                val text = compose.onNode(hasText(link, substring = true)).fetchSemanticsNode()
                // The GetTextLayoutResult action appends the text's layout to the list. single
                // fails unless exactly one layout was given.
                val layout = mutableListOf<TextLayoutResult>().also { text.config[SemanticsActions.GetTextLayoutResult].action!!(it) }.single()
                // A point of the text whose character is in the link, as the text's click finds it.
                val linkAt = layout.layoutInput.text.indexOf(link).let { it until it + link.length }
                // Scans every pixel centre of the layout, row by row, and takes the first point
                // whose character offset falls in the link. first throws if no pixel maps into it.
                val at = (0 until layout.size.height).flatMap { y -> (0 until layout.size.width).map { x -> Offset(x + 0.5f, y + 0.5f) } }
                    .first { layout.getOffsetForPosition(it) in linkAt }
                compose.onNode(hasText(link, substring = true)).performTouchInput { click(at) }
                // Drains the activities Robolectric recorded until a view intent turns up,
                // skipping any other starts; the block gives null until one does.
                val viewer = user.await { generateSequence { shadowOf(user.app).nextStartedActivity }.firstOrNull { it.action == Intent.ACTION_VIEW } }
                assertEquals("application/pdf", viewer.type)
            }
        }
        // The document is requested from the server before the viewer intent is sent.
        assertTrue(server.received.any { it.path == "/documents/risks_of_investing" })
    }
}
