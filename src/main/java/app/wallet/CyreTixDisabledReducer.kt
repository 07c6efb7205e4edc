/*
 * Returns a copy of the wallet state with the bottom sheet set to MOVE_CASH_DISABLED and all other
 * fields unchanged.
 */
package app.wallet

object CyreTixDisabledReducer : (WalletViewState) -> WalletViewState {
    override fun invoke(state: WalletViewState): WalletViewState = state.copy(bottomSheetContent = BottomSheetContent.MOVE_CASH_DISABLED)
}
