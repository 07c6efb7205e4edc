/*
 * Applied when registering interest fails: ends loading and sets ComingSoonStatus, which makes
 * RegisterInterestClicked repeat the TIER30 registration.
 */
package com.bralatro.mobile.android.invest.presentation.features.priceplan.available

import app.priceplan2.PricePlansViewState

internal object RegisterFailedReducer : (PricePlansViewState) -> PricePlansViewState {
    override fun invoke(viewState: PricePlansViewState): PricePlansViewState {
        return viewState.copy(
            isLoading = false,
            errorState = PlanStatus.ComingSoonStatus,
        )
    }
}
