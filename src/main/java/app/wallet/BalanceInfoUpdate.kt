/*
 * Reducer that sets the wallet state's bottom sheet to balance info.
 */
package app.wallet

object BalanceInfoUpdate : (WalletViewState) -> WalletViewState {
    override fun invoke(state: WalletViewState): WalletViewState = state.copy(
        bottomSheetContent = BottomSheetContent.BALANCE_INFO
    )
}
