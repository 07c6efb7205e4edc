/*
 * Reducer that clears isError and keeps every other state field as it was.
 */
package app.priceplan.ui

object ResetStateUpdate : ((UpgradePricePlanConfirmationViewState) -> UpgradePricePlanConfirmationViewState) {
    override fun invoke(state: UpgradePricePlanConfirmationViewState): UpgradePricePlanConfirmationViewState {
        return state.copy(isError = false)
    }

}
