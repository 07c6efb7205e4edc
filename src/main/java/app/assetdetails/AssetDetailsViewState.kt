/*
 * Holds the values the asset details screen renders: loading state, holdings, button visibility
 * and enablement, tabs, related products and an optional bottom sheet event. DEFAULT supplies one
 * fixed starting value.
 */
package app.assetdetails

import app.presentation.core.ViewState
import com.bralatro.mobile.android.invest.presentation.features.assetdetails.AssetDetailsEvent
import invest.product.RelatedProduct

/**
 * Tradability and market-open status are nullable, unlike the other flags. initialDataFetched is
 * the only field with a default value, which is false.
 */
data class AssetDetailsViewState(
    val isLoading: Boolean,
    val isProductTradable: Boolean?,
    val isMarketOpen: Boolean?,
    val holdings: List<HoldingViewState>,
    val latestMidPrice: String?,
    val showSellButton: Boolean,
    val enableSellButton: Boolean,
    val showBuyButton: Boolean,
    val enableBuyButton: Boolean,
    val usTaxFormCompletionRequired: Boolean,
    val isProductBuyable: Boolean,
    val relatedProducts: List<RelatedProduct>,
    val assetBottomSheetContent: AssetDetailsEvent?,
    val availableTabs: List<AssetDetailsTab>,
    val selectedTab: AssetDetailsTab,
    val assetAvailableForAccountsLabel: String?,
    val isAdr: Boolean,
    val isNds: Boolean,
    val showMarketOpenStatus: Boolean,
    val anyActiveAccountId: String?,
    val initialDataFetched: Boolean = false,
) : ViewState {
    companion object {
        /**
         * Starts with the buy button shown but disabled and the sell button hidden. The overview
         * tab is both the only available tab and the selected one, so selectedTab is in
         * availableTabs. Tradability, market status and price start as null, and
         * initialDataFetched takes its default of false.
         */
        val DEFAULT =
            AssetDetailsViewState(
                isLoading = false,
                isProductTradable = null,
                isMarketOpen = null,
                holdings = emptyList(),
                latestMidPrice = null,
                showSellButton = false,
                enableSellButton = false,
                showBuyButton = true,
                enableBuyButton = false,
                usTaxFormCompletionRequired = false,
                isProductBuyable = false,
                relatedProducts = emptyList(),
                assetBottomSheetContent = null,
                availableTabs = listOf(AssetDetailsTabs.overviewTab),
                selectedTab = AssetDetailsTabs.overviewTab,
                assetAvailableForAccountsLabel = null,
                isAdr = false,
                isNds = false,
                showMarketOpenStatus = false,
                anyActiveAccountId = null,
            )
    }
}
