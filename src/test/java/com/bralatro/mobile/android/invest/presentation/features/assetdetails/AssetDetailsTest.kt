package com.bralatro.mobile.android.invest.presentation.features.assetdetails

import android.content.Intent
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onFirst
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performScrollTo
import androidx.test.ext.junit.runners.AndroidJUnit4
import com.bralatro.mobile.android.invest.R
import com.bralatro.mobile.android.invest.SignedIn
import com.bralatro.mobile.android.invest.presentation.features.priceplan.PricePlanActivity
import java.io.File
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import stubs.Product
import stubs.StandIn

/** The asset page of a watched ETF: its key document, the chart over another range, its About tab with a term's definition, its other versions, its managers' tab. */
@RunWith(AndroidJUnit4::class)
@Config(qualifiers = "w400dp-h860dp")
class AssetDetailsTest {
    @get:Rule
    val compose = createEmptyComposeRule()
    private val server = StandIn()

    @get:Rule
    val user = SignedIn(compose, server)

    @Test
    fun aWatchedEtfOpensItsKeyDocumentMonthChartAndAboutTabTerm() {
        server.state.users.getValue("alice@example.com").watchlist += "prd-wix"
        user.openMainScreen().use {
            user.click(user.string(R.string.nav_item_watchlist))
            user.click("Example World Index ETF")
            val kid = user.string(R.string.asset_details_key_investor_information_document)
            user.awaitText(kid)
            // The holding's return: £1,011.60 now against £900.00 paid.
            user.awaitText("£111.60 (+12.4%)")
            compose.onAllNodes(hasText(kid)).onFirst().performScrollTo().performClick()
            val viewer = user.await { generateSequence { shadowOf(user.app).nextStartedActivity }.firstOrNull { it.action == Intent.ACTION_VIEW } }
            assertEquals("application/pdf", viewer.type)
            assertTrue(File(user.app.cacheDir, "KIID_prd-wix.pdf").readText().contains("Key investor information: Example World Index ETF"))

            // The stand-in's month climbs 1% a day to £84.30: £5.67 (7.211%) over the range.
            user.click("1m")
            user.awaitText("£5.67")
            user.awaitText("7.211%")
            user.click("About")
            user.awaitText("Diversified")
            // The tab's Sector has a term (info-popup.json): its label opens the definition.
            user.click("Sector\u00a0\u24d8")
            user.awaitText("The part of the economy that the company's business belongs to.")
            assertTrue(server.received.any { it.path == "/products/prd-wix/chart" && it.url.queryParameter("range") == "month" })
            assertTrue(server.received.any { it.path == "/products/prd-wix/tabs/about" })
        }
    }

    @Test
    fun anEtfListsItsOtherVersionWhichOpensItsPage() {
        server.state.products["prd-wixd"] = Product("prd-wixd", "Example World Index Dist ETF", "EWXD", "GBP", "LSE", "Diversified", null, "ETF", "80.10")
        user.openMainScreen().use {
            user.openProduct("World", "Example World Index ETF")
            user.awaitText(user.string(R.string.asset_details_etf_different_version))
            compose.onAllNodes(hasText("Example World Index Dist ETF")).onFirst().performScrollTo().performClick()
            user.awaitText("EWXD · LSE")
            assertTrue(server.received.any { it.path == "/products/prd-wixd" })
        }
    }

    @Test
    fun aFundsManagersTabShowsAManagersBioAndItsLinkOpensThePricePlans() {
        val bio = server.state.products.getValue("prd-wix").managers.getValue("Maria Fenwick")
        user.openMainScreen().use {
            user.openProduct("World", "Example World Index ETF")
            user.click("Managers")
            // The tab's link, scrolled to, brings the managers' cards above it into view (scrolling a card would move the pager).
            val link = compose.onAllNodes(hasText("Research every fund's managers with Plus")).onFirst()
            user.awaitText("Maria Fenwick")
            link.performScrollTo()
            // The card names the manager; the biography shows only in the sheet that a tap opens.
            user.await { bio.takeIf { it in user.texts() } ?: null.also { user.click("Maria Fenwick") } }
            user.click(user.string(R.string.ok))
            link.performClick()
            user.awaitStarted(PricePlanActivity::class.java)
        }
    }
}
