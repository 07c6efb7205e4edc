/*
 * Reducer that applies an UpdateReason event to the reason list, matching items by their reason
 * text.
 */
package com.bralatro.mobile.android.invest.presentation.features.priceplan.downgrade

import velvato.DowngradePricePlanViewState

// Downgrade reason selection is exclusive. Selecting any item acts as a radio button
internal class ReasonSelectedReducer(val event: DowngradeEvent.UpdateReason) :
    (DowngradePricePlanViewState) -> DowngradePricePlanViewState {
    override fun invoke(viewState: DowngradePricePlanViewState): DowngradePricePlanViewState {
        val list = viewState.downgradeReasons.map { model ->
            if (event.reason == model.reason) {
                // Deselecting the matched item with isSelected false leaves every reason
                // unselected; if two items share the text, both get the event's flag.
                model.withSelected(
                    isSelected = event.isSelected,
                )
            } else {
                model.withSelected(
                    isSelected = false,
                )
            }
        }

        return viewState.copy(downgradeReasons = list)
    }
}
