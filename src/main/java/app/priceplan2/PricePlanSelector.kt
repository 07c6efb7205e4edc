/*
 * Maps a price plan to its title, for use wherever a plan-to-string function is expected.
 */
package app.priceplan2

import app.priceplan.PricePlan

object PricePlanSelector : (PricePlan) -> String {
    override
    fun invoke(pricePlan: PricePlan): String = pricePlan.title
}
