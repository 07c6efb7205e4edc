/*
 * One price plan tile: the plan, its standard fee text and a discounted fee text that may be null.
 */
package app.priceplan2

import app.priceplan.PricePlan

data class PricePlanTileViewState(
    val pricePlan: PricePlan,
    val standardFeeText: String,
    val discountedFeeText: String?
)
