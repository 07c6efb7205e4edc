/*
 * Marks a view state as loading again and drops any error, keeping every other field.
 */
package app.priceplan2

internal object ClearSelectionState : (PricePlansViewState) -> PricePlansViewState {

    override fun invoke(viewState: PricePlansViewState) = with(viewState) {
        copy(
            isLoading = true,
            errorState = null,
        )
    }
}
