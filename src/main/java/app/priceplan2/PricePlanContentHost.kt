package app.priceplan2

import session.PlanId
import app.priceplan.PricePlan
import com.bralatro.mobile.android.invest.presentation.features.priceplan.available.PricePlansContent
import kotlin.jvm.internal.Lambda
import r0.j_2

class PricePlanContentHost(
    private val pricePlan: PricePlan,
    private val onTierSelected: (PlanId) -> Unit,
    private val changedFlags: Int,
) : Lambda<Unit>(2), Function2<j_2, Int, Unit> {

    override fun invoke(composer: j_2, changed: Int) {
        // The incoming changed value is not used. The flags captured at construction, with bit 1
        // forced on, go through a5.e_2.w instead.
        val updatedFlags = a5.e_2.w(changedFlags or 1)
        PricePlansContent(pricePlan, onTierSelected, composer, updatedFlags)
    }

}
