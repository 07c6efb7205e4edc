package tier

/** The price plan tier a product needs. */
typealias ProductTier = session.PlanId
