/*
 * Applied before registering interest: shows loading and clears errorState, so an earlier failure
 * is not shown during the new attempt.
 */
package com.bralatro.mobile.android.invest.presentation.features.priceplan.available

import app.priceplan2.PricePlansViewState

internal object SetRegisteringReducer : (PricePlansViewState) -> PricePlansViewState {

    override fun invoke(viewState: PricePlansViewState): PricePlansViewState {
        return viewState.copy(
            isLoading = true,
            errorState = null,
        )
    }
}
