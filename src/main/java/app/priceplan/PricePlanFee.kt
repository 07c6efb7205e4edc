/*
 * Pairs a plan's fee with an optional discounted fee, both as Money.
 */
package app.priceplan

import money.Money

data class PricePlanFee(
    val fee: Money,
    val discountedFee: Money?,
)
