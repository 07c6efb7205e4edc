/*
 * Returns a copy of the wallet state with isLoading set to true and every other field kept.
 */
package app.wallet

object LoadingStateReducer : (WalletViewState) -> WalletViewState {
    override fun invoke(state: WalletViewState): WalletViewState {
        return state.copy(isLoading = true)
    }
}
