/*
 * One-off results sent from PricePlansViewModel. Plan-change effects carry both the chosen and the
 * current PlanId, while registration completion and an empty plan list carry no data.
 */
package com.bralatro.mobile.android.invest.presentation.features.priceplan.available

import app.presentation.core.ViewEffect
import session.PlanId

internal sealed interface PricePlanEffect : ViewEffect {
    data class DowngradeToPricePlan(val newPlan: PlanId, val currentPlan: PlanId) : PricePlanEffect

    data class UpgradeToPricePlan(val newPlan: PlanId, val currentPlan: PlanId) : PricePlanEffect

    object RegisterInterestCompleted : PricePlanEffect

    object NoPlansAvailable : PricePlanEffect
}
