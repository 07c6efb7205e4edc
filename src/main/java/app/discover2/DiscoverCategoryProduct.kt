/*
 * Holds one product row of a discover category, with optional price, chart and chart range; each
 * row carries its own nextPageKey.
 */
package app.discover2

import invest.product.AssetClass
import session.PlanId
import chart2.ChartData
import com.bralatro.mobile.android.invest.data.api.model.ChartRange
import java.util.Currency

data class DiscoverCategoryProduct(
    val id: String,
    val symbol: String,
    val currency: Currency,
    val name: String,
    val exchange: String,
    val allowedInPricePlan: Boolean,
    val minPricePlanTier: PlanId,
    val price: DiscoverCategoryProductPrice?,
    val priceChart: ChartData?,
    val nextPageKey: String?,
    val assetClass: AssetClass,
    val chartRange: ChartRange?
)
