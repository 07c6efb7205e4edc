/*
 * Sends the planId of a fixed selected plan to onTierSelected each time it is invoked.
 */
package app.priceplan2

import app.priceplan.PricePlan
import session.PlanId

class PlanTierSelectedHandler(
    private val onTierSelected: (
        planId: PlanId,
    ) -> Unit,
    private val selectedPlan: PricePlan,
) {
    operator fun invoke() {
        onTierSelected(selectedPlan.planId)
    }
}
