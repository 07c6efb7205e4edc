package com.bralatro.mobile.android.invest.presentation.features.discover

import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.test.ext.junit.runners.AndroidJUnit4
import com.bralatro.mobile.android.invest.R
import com.bralatro.mobile.android.invest.SignedIn
import androidx.compose.ui.test.hasClickAction
import androidx.compose.ui.test.hasScrollToIndexAction
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.onFirst
import androidx.compose.ui.test.performScrollToIndex
import android.app.Activity
import android.view.View
import android.view.ViewGroup
import androidx.core.view.children
import androidx.test.core.app.ActivityScenario
import chart.PriceChartView
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.annotation.Config
import stubs.Product
import stubs.StandIn

/** The Search tab opens discover (the showDiscoverPage flag): the stand-in's categories with their products, prices and mini charts; a product opens its asset page; a category sorts. */
@RunWith(AndroidJUnit4::class)
@Config(qualifiers = "w400dp-h860dp")
class DiscoverTest {
    @get:Rule
    val compose = createEmptyComposeRule()
    private val server = StandIn()

    @get:Rule
    val user = SignedIn(compose, server)

    @Test
    fun theSearchTabShowsTheCategoriesWithTheirProductsAndPrices() {
        user.openMainScreen().use { scenario ->
            user.click(user.string(R.string.nav_item_search))
            user.awaitText("Industrials")
            user.awaitText("Utilities")
            // A tab's bar has no back button: nothing to tap before its title.
            val title = compose.onAllNodes(hasText(user.string(R.string.discover))).onFirst().fetchSemanticsNode().boundsInRoot
            assertTrue(compose.onAllNodes(hasClickAction()).fetchSemanticsNodes().none { it.boundsInRoot.right <= title.left && it.boundsInRoot.bottom > title.top && it.boundsInRoot.top < title.bottom })
            user.awaitText("Acme Rockets Inc")
            user.awaitText("$191.20")
            assertTrue(server.received.any { it.path == "/product-categories/sector-industrials/products" })
            assertTrue(server.received.any { it.path == "/prices" && it.url.queryParameter("ids") == "prd-acme" })
            // The Trending (chart) group's cards: each product's day chart drawn small, ending at its price, and its day's change.
            user.await { chartEnds(scenario).takeIf { it == setOf(12.45f, 191.2f) } }
            user.awaitText("£0.43")
            assertTrue(server.received.any { it.path == "/products/prd-grn/chart" && it.url.queryParameter("range") == "day" })
            // A product row opens its asset page: Alice's holding of 3 shares, bought for £420.00.
            user.click("Acme Rockets Inc")
            user.awaitText("£420.00")
            assertTrue(server.received.any { it.path == "/products/prd-acme/status" })
        }
    }

    @Test
    fun aCategorySortedAgainReloadsItsPrices() {
        user.openMainScreen().use {
            user.click(user.string(R.string.nav_item_search))
            user.click("Industrials")
            // The day's change with its percent sign.
            user.awaitText("$6.56 (3.55%)")
            val pricesBefore = server.received.count { it.path == "/prices" }
            user.click(user.string(R.string.sort))
            user.click("Price")
            // The sorted list holds the same product: its price is asked for again and shown.
            user.await { server.received.count { it.path == "/prices" }.takeIf { it > pricesBefore } }
            user.awaitText("$191.20")
            assertTrue(server.received.any { it.path == "/product-categories/sector-industrials/products" && it.url.queryParameter("sortBy") == "price" })
        }
    }

    @Test
    fun aLongCategoryListsItsSecondPageAfterTheFirst() {
        repeat(25) { server.state.products["prd-x$it"] = Product("prd-x$it", "Xylo Aero %02d".format(it), "XA$it", "USD", "NASDAQ", "Industrials", "Aerospace", "EQUITY", "10.00") }
        user.openMainScreen().use {
            user.click(user.string(R.string.nav_item_search))
            user.click("Industrials")
            // By name, descending: the first page holds the 25 Xylo Aero, the second Acme, whose price is then asked for.
            user.await { server.received.firstOrNull { it.path == "/prices" && "prd-acme" in it.url.queryParameter("ids").orEmpty().split(",") && "prd-x0" in it.url.queryParameter("ids").orEmpty() } }
            user.awaitText("Xylo Aero 24")
            assertFalse("Acme Rockets Inc" in user.texts())
            compose.onAllNodes(hasScrollToIndexAction()).onFirst().performScrollToIndex(25)
            user.awaitText("Acme Rockets Inc")
        }
    }

    private fun chartEnds(scenario: ActivityScenario<Activity>): Set<Float> {
        var ends = emptySet<Float>()
        scenario.onActivity { ends = charts(it.window.decorView).mapNotNull { c -> c.data?.getDataSetByIndex(0)?.values?.lastOrNull()?.y }.toSet() }
        return ends
    }

    private fun charts(view: View): List<PriceChartView> =
        if (view is PriceChartView) listOf(view) else (view as? ViewGroup)?.children?.flatMap { charts(it) }?.toList().orEmpty()
}
