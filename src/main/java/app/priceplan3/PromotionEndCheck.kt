/*
 * Reports whether the plan's promotion has an end date; the passed string is not read.
 */
package app.priceplan3

import app.priceplan.PricePlan

class PromotionEndCheck(private val pricePlan: PricePlan) : (String) -> Boolean {
    override fun invoke(date: String): Boolean = pricePlan.promotion?.endDate != null
}
