/*
 * Opens the downgrade confirmation screen, putting the new plan's value and then the current
 * plan's value into the route path.
 */
package app.navigation

import androidx.navigation.NavController

import session.PlanId

class DowngradeConfirmationAction(val navController: NavController) :
    (PlanId, PlanId) -> Unit {
    override fun invoke(newPlan: PlanId, currentPlan: PlanId) {
        val route =
            "downgrade_price_plan_confirmation/${newPlan.value}/${currentPlan.value}"
        navigateToRoute(navController, route)
    }
}
