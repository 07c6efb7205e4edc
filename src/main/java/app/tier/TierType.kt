package app.tier

import session.PlanId

/** The price plan tiers, from the lowest up. */
enum class TierType {
    CORE,
    PLUS,
    PREMIUM,
}

/** The tier of this plan id. */
val PlanId.tierType: TierType
    get() = when (this) {
        PlanId.TIER10 -> TierType.CORE
        PlanId.TIER20 -> TierType.PLUS
        PlanId.TIER30 -> TierType.PREMIUM
    }
