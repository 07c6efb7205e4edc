/*
 * Returns a copy of the wallet state with the bottom sheet set to CONVERT_CASH_DISABLED and every
 * other field unchanged.
 */
package app.wallet

object ConvertCashDisabledReducer : (WalletViewState) -> WalletViewState {
    override fun invoke(state: WalletViewState): WalletViewState = state.copy(bottomSheetContent = BottomSheetContent.CONVERT_CASH_DISABLED)
}
