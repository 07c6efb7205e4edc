/*
 * Reads the plan id string stored under "current_price_plan_id" in the view model's saved state
 * and converts it with PlanId.fromString each time it is invoked.
 */
package app.upgrade.state

import com.bralatro.mobile.android.invest.presentation.features.priceplan.upgrade.welcome.UpgradePricePlanWelcomeViewModel
import kotlin.jvm.internal.Lambda
import session.PlanId

class CurrentPricePlanIdProvider(val viewModel: UpgradePricePlanWelcomeViewModel) : Lambda<PlanId>(0), Function0<PlanId> {

    override fun invoke(): PlanId {
        val planId: String? = viewModel.savedStateHandle["current_price_plan_id"]
        return PlanId.fromString(planId ?: "")
    }
}
