package com.bralatro.mobile.android.invest.presentation.features.assetdetails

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

/** The asset page, opened from the watchlist: the chart over another range and the product's About tab. */
@RunWith(AndroidJUnit4::class)
@Config(qualifiers = "w400dp-h860dp")
class AssetDetailsTest {
    @get:Rule
    val compose = createEmptyComposeRule()
    private val server = StandIn()

    @get:Rule
    val user = SignedIn(compose, server)

    @Test
    fun aWatchedProductShowsItsMonthChartAndItsAboutTab() {
        user.openMainScreen().use {
            user.click(user.string(R.string.nav_item_watchlist))
            user.click("Acme Rockets Inc")
            // The stand-in's month climbs 1% a day to $191.20: $12.86 over the range.
            user.click("1m")
            user.awaitText("$12.86")
            user.click("About")
            user.awaitText("Aerospace")
            assertTrue(server.received.any { it.path == "/products/prd-acme/chart" && it.url.queryParameter("range") == "month" })
            assertTrue(server.received.any { it.path == "/products/prd-acme/tabs/about" })
        }
    }
}
