/*
 * Gives the asset details screen its own names for fields of the shared view state, holding,
 * product, chart and chart point types. Most of these extension properties only rename a field. A
 * few derive a value: the tab's sections, the logo address and the price change. The sheets the
 * page can open are AssetDetailsEvent values, so the view model can hand one straight to its
 * sheet-change action. A result contract opens a web page and maps its close to a PWAMessage,
 * small composables forward to shared components, and InfoBottomSheet lays out its own sheet.
 */
package com.bralatro.mobile.android.invest.presentation.features.assetdetails

import android.content.Context
import android.content.Intent
import androidx.activity.result.contract.ActivityResultContract
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import app.assetdetails.AssetDetailsTab
import app.assetdetails.AssetDetailsTabs
import app.assetdetails.tabs.AssetDetailsTab as ProductTab
import app.assetdetails.AssetDetailsViewState
import app.assetdetails.ComplianceFooter
import app.assetdetails.EsgStatus
import app.assetdetails.HoldingViewState
import app.assetdetails.RelatedProducts
import app.assetdetails.WebViewResultContract
import app.auth.RegistrationUrls
import app.model.StatusIndicator
import app.pricechart.PriceChartViewState
import app.ui.components.ProductDetailsViewState
import chart2.ChartData
import chart2.DataPoint
import com.bralatro.mobile.android.invest.data.api.model.ChartRange
import com.bralatro.mobile.android.invest.presentation.web.PWAMessage
import com.bralatro.mobile.android.invest.presentation.web.WebViewActivity
import invest.product.AssetClass
import invest.product.Product
import invest.product.RelatedProduct
import money.Money
import session.PlanId
import trading.order.TradeDirection

/** The sheets the asset details can open over the page. */
sealed class AssetDetailsBottomSheet : AssetDetailsEvent() {
    object MissingKeyDocument : AssetDetailsBottomSheet()
    object Adr : AssetDetailsBottomSheet()
    object Restricted : AssetDetailsBottomSheet()
    object EsgExplanation : AssetDetailsBottomSheet()
    data class TermDefinition(val term: String) : AssetDetailsBottomSheet()
    /**
     * The view model also builds this sheet for a fund manager's bio, with the manager's name as
     * the title and the biography as the description.
     */
    data class Info(val title: String, val description: String) : AssetDetailsBottomSheet()
}

/**
 * The safe cast gives null when no sheet is open and when the stored content is not one of these
 * sheets; it never throws.
 */
val AssetDetailsViewState.bottomSheet: AssetDetailsBottomSheet? get() = assetBottomSheetContent as? AssetDetailsBottomSheet
/**
 * Gives an empty string when no account id is known; the view model's reduce sets
 * anyActiveAccountId from the first position, so a product with no positions has none.
 */
val AssetDetailsViewState.accountId: String get() = anyActiveAccountId.orEmpty()
/**
 * Unlike accountId, this passes the nullable id on as it is, not the empty fallback.
 */
val AssetDetailsViewState.usTaxFormUrl: String get() = RegistrationUrls.taxFormUrl(anyActiveAccountId)
val AssetDetailsViewState.showTaxForm: Boolean get() = usTaxFormCompletionRequired
val AssetDetailsViewState.showMarketStatus: Boolean get() = showMarketOpenStatus
/**
 * Stays null until a status has loaded; reduce sets it to the status's tradable flag and-ed with
 * the trading service check.
 */
val AssetDetailsViewState.isTradable: Boolean? get() = isProductTradable
/**
 * Reduce enables sell only when the product is tradable and there is at least one position.
 */
val AssetDetailsViewState.isSellEnabled: Boolean get() = enableSellButton
val AssetDetailsViewState.isBuyEnabled: Boolean get() = enableBuyButton
/**
 * This is the status's mid price, already formatted by reduce, and null before a status arrives.
 */
val AssetDetailsViewState.price: String? get() = latestMidPrice
/**
 * After reduce has run, the list always starts with the overview tab.
 */
val AssetDetailsViewState.tabs: List<AssetDetailsTab> get() = availableTabs
val AssetDetailsViewState.footnote: String? get() = assetAvailableForAccountsLabel

/**
 * These read the holding rows that reduce builds; reduce formats the position value and average
 * price, and passes the quantity through unchanged.
 */
val HoldingViewState.assetType: AssetClass get() = assetClass
val HoldingViewState.quantity: String get() = numHoldings
val HoldingViewState.currentValue: String get() = positionValue
val HoldingViewState.averagePrice: String get() = avgPricePerShare

/** The price is hidden for a product the user's price plan does not cover. */
val ProductDetailsViewState.isPriceHidden: Boolean? get() = product?.allowedInPricePlan?.not()
val ProductDetailsViewState.keyDocumentName: String? get() = kidTitle

/** The overview tab lists the page's own sections; another tab shows its own widgets ("tab"). */
val AssetDetailsTab.sections: List<String>
    get() = if (id == AssetDetailsTabs.overviewTab.id) listOf("kidDocument", "holdings", "pendingOrders", "relatedProducts") else listOf("tab")

/** The selected tab's widgets, as the product's tab serves them; their terms open [openTermDefinition], their links [navigateTo], a fund manager's bio [showManagerBio]. */
@Composable
fun SelectedTabContent(viewState: ProductDetailsViewState, state: AssetDetailsViewState, openTermDefinition: (String) -> Unit, navigateTo: (String) -> Unit, showManagerBio: (String, String) -> Unit) {
    // Nothing is drawn until the product has loaded, because the tab is looked up by the product's
    // id.
    val productId = viewState.product?.id ?: return
    // The placeholder builder passed here draws nothing.
    ProductTab(
        modifier = Modifier.fillMaxWidth(),
        productId = productId,
        assetDetailsTab = state.selectedTab,
        showTermDefinition = openTermDefinition,
        openDestination = navigateTo,
        showManagerBio = showManagerBio,
        placeholderWidgetBuilder = { _, _ -> },
    )
}

val AssetDetailsEffect.OpenOrderTicket.direction: TradeDirection get() = tradeDirection

val Product.tier: PlanId get() = minPricePlanTier
/**
 * The whole address is lowercased, so an exchange "XNYS" and a ticker "XYZ" end up as the path
 * segments xnys/xyz.
 */
val Product.logoUrl: String get() = "https://cdn.example/assets/brands/$exchange/$tickerSymbol/icon.png".lowercase()

/** The price change shown next to the price: amount, percentage and direction. */
data class PriceChange(val value: String, val percentage: String, val isPositive: Boolean) {
    companion object {
        /**
         * This is a blank amount and percentage, marked as a rise.
         */
        val Empty = PriceChange("", "", true)
    }
}

/**
 * Null when the chart has no price performance; otherwise it copies the difference, the percentage
 * and the up flag.
 */
val PriceChartViewState.priceChange: PriceChange?
    get() = pricePerformance?.let { PriceChange(it.priceDifference, it.percentageDifference, it.isUp) }
val PriceChartViewState.ranges: Set<ChartRange> get() = chartRangeTabs
val PriceChartViewState.selectedRange: ChartRange? get() = selectedChartRangeTab
val ChartData.decimalPlaces: Int get() = numberOfDecimals

/** A chart point's price: its close. */
val DataPoint.price: Money get() = main.close

/** Opens a page of the web app (e.g. the tax form) and reports how it was closed. */
class PwaResultContract : ActivityResultContract<String, PWAMessage>() {
    /**
     * Result parsing is delegated to the shared web view contract.
     */
    private val results = WebViewResultContract()

    /**
     * The input string is the page address handed to WebViewActivity.
     */
    override fun createIntent(context: Context, input: String): Intent =
        WebViewActivity.createIntent(context = context, sinatraUrl = input)

    /**
     * When the shared parser returns null, the result counts as a close, so the caller always gets
     * a message.
     */
    override fun parseResult(resultCode: Int, intent: Intent?): PWAMessage =
        results.parseResult(resultCode, intent) ?: PWAMessage.CloseScreen()
}

@Composable
fun RelatedProductsList(modifier: Modifier, relatedProducts: List<RelatedProduct>, openRelatedProduct: (String) -> Unit) =
    RelatedProducts(modifier = modifier, relatedProducts = relatedProducts, openRelatedProduct = openRelatedProduct)

@Composable
fun Disclaimer(modifier: Modifier) = ComplianceFooter(modifier)

@Composable
fun EsgStatusChip(level: StatusIndicator, onClick: () -> Unit) = EsgStatus(esgStatus = level, showEsgStatus = onClick)

/** An explanation sheet: an illustration, a title, a text and an OK button. */
@Composable
fun InfoBottomSheet(image: Painter, title: String, description: String, onDismiss: () -> Unit) {
    // Padding is set only on the sides and bottom; the top edge is left to the container around
    // the sheet.
    Column(
        modifier = Modifier.fillMaxWidth().padding(start = 32.dp, end = 32.dp, bottom = 16.dp),
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        // The image has no content description, so accessibility services skip it.
        Image(painter = image, contentDescription = null, modifier = Modifier.padding(bottom = 16.dp).size(40.dp))
        Text(text = title, fontWeight = FontWeight.Bold, textAlign = TextAlign.Center, style = MaterialTheme.typography.titleMedium)
        Text(
            text = description,
            modifier = Modifier.padding(vertical = 16.dp),
            textAlign = TextAlign.Center,
            style = MaterialTheme.typography.bodyMedium,
        )
        // The button uses the platform's own OK string.
        TextButton(onClick = onDismiss) { Text(text = stringResource(android.R.string.ok)) }
    }
}
