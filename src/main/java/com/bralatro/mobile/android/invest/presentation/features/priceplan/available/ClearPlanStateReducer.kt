/*
 * Ends loading and sets errorState to AvailableStatus, the status that makes
 * RegisterInterestClicked refresh the plans.
 */
package com.bralatro.mobile.android.invest.presentation.features.priceplan.available

import app.priceplan2.PricePlansViewState

internal object ClearPlanStateReducer : (PricePlansViewState) -> PricePlansViewState {

    override fun invoke(viewState: PricePlansViewState): PricePlansViewState {
        return viewState.copy(
            isLoading = false,
            errorState = PlanStatus.AvailableStatus,
        )
    }
}
