package app.navigation

import androidx.navigation.NavController
import session.PlanId

/**
 * Opens the downgrade screen for the confirmed plans, which the confirmation hands on current plan
 * first (as DowngradeConfirmContent declares); the route takes the new plan code first.
 */
class DowngradePricePlanAction(
    private val navigator: NavController
) : (PlanId, PlanId) -> Unit {
    override fun invoke(currentPlan: PlanId, newPlan: PlanId) {
        navigator.navigateToRoute("downgrade_price_plan/${newPlan.value}/${currentPlan.value}")
    }
}
