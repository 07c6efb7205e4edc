package com.bralatro.mobile.android.invest.presentation.features.priceplan.available

import session.PlanId

/** What the price plans screen is asked to do once. */
sealed interface PricePlansEffect {
    /** Open the upgrade from [current] to [target]. */
    data class Upgrade(val current: PlanId, val target: PlanId) : PricePlansEffect

    /** Open the downgrade from [current] to [target]. */
    data class Downgrade(val current: PlanId, val target: PlanId) : PricePlansEffect

    /** Show that the interest was registered. */
    object ShowInfo : PricePlansEffect

    /** Leave the screen. */
    object Close : PricePlansEffect
}

/** The screen's names for the plans view model's events. */
typealias PricePlansEvent = PricePlanEvent

/** The screen's form of a view model effect. */
internal fun toPricePlansEffect(effect: PricePlanEffect): PricePlansEffect = when (effect) {
    is PricePlanEffect.UpgradeToPricePlan -> PricePlansEffect.Upgrade(current = effect.currentPlan, target = effect.newPlan)
    is PricePlanEffect.DowngradeToPricePlan -> PricePlansEffect.Downgrade(current = effect.currentPlan, target = effect.newPlan)
    PricePlanEffect.RegisterInterestCompleted -> PricePlansEffect.ShowInfo
    PricePlanEffect.NoPlansAvailable -> PricePlansEffect.Close
}
