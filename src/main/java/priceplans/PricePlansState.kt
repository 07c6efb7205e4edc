package priceplans

import app.priceplan2.PricePlansViewState
import planfeatures.PlanFeature
import planfeatures.PlanLink
import session.PlanId

/** One card of the plan pager: the plan and its title. */
data class PlanCardModel(val plan: PlanId, val title: String)

/** What the price plans screen draws, read from the plans view model's [viewState]. */
class PricePlansState internal constructor(private val viewState: PricePlansViewState) {
    /** The label of the plan-change button. */
    val actionText: String get() = viewState.ctaTitle

    val cards: List<PlanCardModel>
        get() = viewState.availablePricePlans.map { PlanCardModel(it.pricePlan.planId, it.pricePlan.title) }

    val selectedIndex: Int get() = viewState.selectedPricePlanIndex

    /** The features of the selected plan; none while no plan is loaded. */
    val features: List<PlanFeature>
        get() = viewState.availablePricePlans.getOrNull(viewState.selectedPricePlanIndex)?.pricePlan?.planFeatures.orEmpty()

    /** The link to the user's current plan, once it is known. */
    val currentPlanLink: PlanLink?
        get() = viewState.yourPricePlan?.let { PlanLink(it.title, it.planId) }
}
