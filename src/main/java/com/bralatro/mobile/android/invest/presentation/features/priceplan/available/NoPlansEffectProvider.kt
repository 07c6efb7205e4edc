/*
 * Effect factory given to setEffect when RetryRequested finds no plans.
 */
package com.bralatro.mobile.android.invest.presentation.features.priceplan.available

internal object NoPlansEffectProvider : () -> PricePlanEffect {

    override fun invoke(): PricePlanEffect = PricePlanEffect.NoPlansAvailable
}
