/*
 * Holds the display data for one watchlist row; most price fields are preformatted strings, but
 * priceDifference stays a Money value.
 */
package app.watchlist

import invest.product.AssetClass
import link.PriceType
import money.Money
import session.PlanId

data class WatchlistProductViewState(
    val localId: Long,
    val productId: String,
    val assetClass: AssetClass,
    val tickerSymbol: String,
    val exchange: String,
    val name: String,
    val sector: String,
    val price: String,
    val priceDifference: Money,
    val percentageDifference: String,
    val priceType: PriceType,
    val currencySymbol: String,
    val minPricePlanTier: PlanId
) {
    /**
     * Joins symbol and ticker, so "$" and "ABC" give "$ABC".
     */
    val currencyTickerKey = "$currencySymbol$tickerSymbol"
}
