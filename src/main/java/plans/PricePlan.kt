package plans

/** A price plan, named by its tier id. */
typealias PricePlan = session.PlanId
