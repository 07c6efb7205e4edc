/*
 * Holds a plan and a tier-selection callback, and invoking it as a composable renders
 * PricePlansContent for that plan with the callback passed through.
 */
package app.priceplan2

import session.PlanId
import app.priceplan.PricePlan
import com.bralatro.mobile.android.invest.presentation.features.priceplan.available.PricePlansContent
import kotlin.jvm.internal.Lambda
import androidx.compose.runtime.Composable

class PricePlanContentHost(
    private val pricePlan: PricePlan,
    private val onTierSelected: (PlanId) -> Unit,
    private val changedFlags: Int,
) {

    @Composable
    operator fun invoke() {
        PricePlansContent(pricePlan, onTierSelected)
    }

}
