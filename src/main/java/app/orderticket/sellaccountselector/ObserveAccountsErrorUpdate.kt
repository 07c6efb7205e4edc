/*
 * Reducer that ignores the incoming state and returns AccountSelectorState.ERROR, applied when the
 * combined account result fails.
 */
package app.orderticket.sellaccountselector

import accountselect.AccountSelectorState

object ObserveAccountsErrorUpdate : Function1<AccountSelectorState, AccountSelectorState> {
    override fun invoke(
        state: AccountSelectorState,
    ): AccountSelectorState = AccountSelectorState.ERROR
}
