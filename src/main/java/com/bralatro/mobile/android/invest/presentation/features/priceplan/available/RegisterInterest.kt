package com.bralatro.mobile.android.invest.presentation.features.priceplan.available

import invest.priceplan.PricePlanRepository
import session.PlanId

/** Registers the user's interest in [planId]; a failure of the request is a failed Result. */
internal suspend fun PricePlanRepository.registerInterest(planId: PlanId): Result<Unit> =
    registerPricePlanInterest(planId).map { }
