/*
 * Short product reference with listing, currency and price-plan fields, a subset of those in
 * Product.
 */
package invest.product

import session.PlanId
import java.util.Currency

data class RelatedProduct(
    val id: String,
    val name: String,
    val exchange: String,
    val tickerSymbol: String,
    val allowedInPricePlan: Boolean,
    val currency: Currency,
    val minPricePlanTier: PlanId
)
