/*
 * Reducer that applies an agree-to-plan-cost choice to the confirmation view state and leaves all
 * other fields unchanged.
 */
package app.priceplan.ui

class AgreeToPlanCostStateUpdate(private val event: ConfirmationEvent) : (UpgradePricePlanConfirmationViewState) -> UpgradePricePlanConfirmationViewState {
    override fun invoke(state: UpgradePricePlanConfirmationViewState): UpgradePricePlanConfirmationViewState {
        // Any event other than AgreeToPlanCost makes this cast throw ClassCastException.
        return state.copy(agreeToPlanPayment = (event as ConfirmationEvent.AgreeToPlanCost).agree)
    }

}
