/*
 * Reducer that copies the view state with only its free text replaced.
 */
package com.bralatro.mobile.android.invest.presentation.features.priceplan.downgrade

import velvato.DowngradePricePlanViewState

internal class FreeTextChangedReducer(val event: DowngradeEvent) :
    (DowngradePricePlanViewState) -> DowngradePricePlanViewState {
    override fun invoke(viewState: DowngradePricePlanViewState): DowngradePricePlanViewState {
        // Precondition: event must be UpdateFreeText; any other subtype makes this cast throw.
        return viewState.copy(freeText = (event as DowngradeEvent.UpdateFreeText).freeText)
    }
}
