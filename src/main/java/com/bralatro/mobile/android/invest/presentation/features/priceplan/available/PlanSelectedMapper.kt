/*
 * Wraps a selected index in PricePlanSelected for the handler; the view model saves that index.
 */
package com.bralatro.mobile.android.invest.presentation.features.priceplan.available

internal class PlanSelectedMapper(private val onPlanSelected: (PricePlanEvent) -> Unit) : (Int) -> Unit {
    override fun invoke(index: Int) {
        onPlanSelected(PricePlanEvent.PricePlanSelected(index))
    }
}
