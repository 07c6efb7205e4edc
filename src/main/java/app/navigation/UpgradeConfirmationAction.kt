/*
 * Returns a callback that opens the upgrade confirmation route with the new plan's value first,
 * then the current plan's value.
 */
package app.navigation

import androidx.navigation.NavController

import session.PlanId

fun NavController.UpgradeConfirmationAction(): (PlanId, PlanId) -> Unit {
    return fun(newPlan: PlanId, currentPlan: PlanId) {
        val route = "upgrade_price_plan_confirmation/${newPlan.value}/${currentPlan.value}"
        navigateToRoute(this, route)
    }
}
