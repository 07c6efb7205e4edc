/*
 * Reducer that returns a copy of the state with errorState set to null and every other field
 * unchanged.
 */
package app.priceplan2


internal object ResetStateAction : (PricePlansViewState) -> PricePlansViewState {

    override fun invoke(viewState: PricePlansViewState): PricePlansViewState {
        return viewState.copy(errorState = null)
    }
}
