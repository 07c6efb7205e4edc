/*
 * Forwards each PricePlanEvent it receives to PricePlansViewModel.setEvent, with no other
 * handling.
 */
package com.bralatro.mobile.android.invest.presentation.features.priceplan.available

internal class EventDispatchReference(private val model: PricePlansViewModel) : (PricePlanEvent) -> Unit {
    override fun invoke(event: PricePlanEvent) {
        model.setEvent(event)
    }
}
