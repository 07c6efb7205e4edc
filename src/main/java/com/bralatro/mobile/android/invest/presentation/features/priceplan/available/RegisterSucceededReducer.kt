/*
 * Applied after a successful registration. It only ends loading, because SetRegisteringReducer
 * already cleared errorState before the call.
 */
package com.bralatro.mobile.android.invest.presentation.features.priceplan.available

import app.priceplan2.PricePlansViewState

internal object RegisterSucceededReducer : (PricePlansViewState) -> PricePlansViewState {

    override fun invoke(viewState: PricePlansViewState): PricePlansViewState {
        return viewState.copy(
            isLoading = false,
        )
    }
}
