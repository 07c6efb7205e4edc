/*
 * Callback that takes a PlanId but ignores it, so every call opens the same manage_your_price_plan
 * route.
 */
package app.navigation

import session.PlanId
import kotlin.Unit
import kotlin.jvm.functions.Function1

class ManagePricePlanAction(
    private val navController: androidx.navigation.NavController,
) : Function1<PlanId, Unit> {
    override fun invoke(it: PlanId) {
        navController.navigateToRoute("manage_your_price_plan")
    }
}
