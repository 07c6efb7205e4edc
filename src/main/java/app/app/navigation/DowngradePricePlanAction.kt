package app.navigation

import androidx.navigation.NavController
import session.PlanId

/**
 * Opens the downgrade screen for the confirmed plans: the new plan code first, then the current one.
 */
class DowngradePricePlanAction(
    private val navigator: NavController
) : (PlanId, PlanId) -> Unit {
    override fun invoke(newPlan: PlanId, currentPlan: PlanId) {
        navigator.navigateToRoute("downgrade_price_plan/${newPlan.value}/${currentPlan.value}")
    }
}
