/*
 * Passes the selected account id, read when invoked, to the cash callback, and does nothing when
 * no account is selected.
 */
package accountdetails

import androidx.compose.runtime.State
import accountselector.AccountSelectorViewState

private class AccountCashCallback(
    private val state: State<AccountSelectorViewState>,
    private val onAccountCash: (String) -> Unit
) : () -> Unit {
    override fun invoke() {
        state.value.selectedAccountId?.let { onAccountCash(it) }
    }
}
