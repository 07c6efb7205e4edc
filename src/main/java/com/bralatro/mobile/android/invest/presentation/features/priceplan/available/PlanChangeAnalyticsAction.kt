/*
 * Confirm action that logs an analytics event naming the plan change, then dispatches
 * ConfirmPlanChange for the view model to act on. It reads the state captured at construction, not
 * the live state, so the logged change follows that snapshot.
 */
package com.bralatro.mobile.android.invest.presentation.features.priceplan.available

import analytics.AnalyticsEventNames
import com.bralatro.mobile.android.invest.analytics.AnalyticsViewModel
import app.priceplan2.PricePlansViewState
import app.priceplan2.selectedPricePlan
import session.PlanId

internal class PlanChangeAnalyticsAction(
    private val analytics: AnalyticsViewModel,
    private val state: PricePlansViewState,
    private val onEvent: (PricePlanEvent) -> Unit,
) : () -> Unit {
    override fun invoke() {
        val selectedPlan = state.selectedPricePlan
        val currentPlan = state.yourPricePlan?.planId ?: PlanId.TIER10
        // TIER30 always gets the fixed name, whether or not premium is enabled. Other plans
        // compare in PlanId order against the current plan, which is TIER10 if there is none. For
        // example, a later plan gives UPGRADE_TO, an underscore and the plan title, all
        // lowercased.
        val eventName = when {
            selectedPlan.planId == PlanId.TIER30 -> "let_me_know_when_premium_launches"

            selectedPlan.planId < currentPlan -> "${AnalyticsEventNames.DOWNGRADE_TO}_${selectedPlan.title}".lowercase()

            selectedPlan.planId > currentPlan -> "${AnalyticsEventNames.UPGRADE_TO}_${selectedPlan.title}".lowercase()

            else -> ""
        }

        analytics.sendEvent(
            name = eventName,
        )

        onEvent(PricePlanEvent.ConfirmPlanChange)
    }
}
