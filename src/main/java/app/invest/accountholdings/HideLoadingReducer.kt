/*
 * Reducer that clears the loading flag and leaves the positions and price type unchanged.
 */
package app.invest.accountholdings

internal object HideLoadingReducer : (AccountHoldingsViewState) -> AccountHoldingsViewState {
    override fun invoke(
        oldState: AccountHoldingsViewState
    ): AccountHoldingsViewState = oldState.copy(
        isLoading = false
    )
}
