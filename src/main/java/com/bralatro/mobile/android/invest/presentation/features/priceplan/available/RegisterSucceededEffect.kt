/*
 * Effect factory that emits RegisterInterestCompleted after a successful interest registration.
 */
package com.bralatro.mobile.android.invest.presentation.features.priceplan.available

internal object RegisterSucceededEffect : () -> PricePlanEffect {

    override fun invoke(): PricePlanEffect = PricePlanEffect.RegisterInterestCompleted
}
