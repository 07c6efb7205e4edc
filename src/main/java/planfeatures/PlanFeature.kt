package planfeatures

import session.PlanId

/** A feature a price plan includes. */
typealias PlanFeature = app.priceplan.PricePlanFeature

/** A link to the details of the user's current plan ([plan]), shown under [title]. */
data class PlanLink(val title: String, val plan: PlanId)
