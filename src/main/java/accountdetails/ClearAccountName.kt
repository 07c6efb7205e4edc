/*
 * Returns a copy of the view state with the cash text emptied, wallets and ISA allowance removed,
 * and the price plan and add-cash flags turned off.
 */
package accountdetails

internal object ClearAccountName : (AccountDetailViewState) -> AccountDetailViewState {
    override fun invoke(currentState: AccountDetailViewState): AccountDetailViewState =
        currentState.copy(
            accountCash = "",
            walletsViewModel = null,
            isPricePlanEnabled = false,
            isaAllowance = null,
            canAddCash = false,
        )
}
