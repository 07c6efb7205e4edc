/*
 * Reducer that ignores the old state and returns the shared LOADING instance.
 */
package app.invest.accountholdings

internal object InitialStateReducer : (AccountHoldingsViewState) -> AccountHoldingsViewState {
    override fun invoke(
        oldState: AccountHoldingsViewState
    ): AccountHoldingsViewState = AccountHoldingsViewState.LOADING
}
