/*
 * Holds the upgrade confirmation screen state, which the action's reducers copy with changed
 * loading and error flags.
 */
package app.priceplan.ui

import app.presentation.core.ViewState
import app.priceplan.PricePlan
import app.priceplan.PricePlanPayment

data class UpgradePricePlanConfirmationViewState(
    internal val isError: Boolean,
    internal val isLoading: Boolean,
    internal val pricePlan: PricePlan?,
    internal val agreeToPlanPayment: Boolean,
    internal val pricePlanPayment: PricePlanPayment?
) : ViewState {
    companion object {
        /**
         * Starts in loading with no plan or payment and with agreement unset.
         */
        internal val initial = UpgradePricePlanConfirmationViewState(
            isError = false,
            isLoading = true,
            pricePlan = null,
            agreeToPlanPayment = false,
            pricePlanPayment = null,
        )
    }
}
