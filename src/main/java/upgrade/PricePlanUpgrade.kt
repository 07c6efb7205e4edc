package upgrade

import app.priceplan.PricePlan

/** An upgrade on offer: the plan the user can move to. */
data class PricePlanUpgrade(val pricePlan: PricePlan)
