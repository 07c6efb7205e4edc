/*
 * State for choosing an account: the accounts, the chosen one, and flags for loading and for a
 * failed load. The LOADING and ERROR presets hold no accounts and no selection.
 */
package accountselect

import app.presentation.core.ViewState

data class AccountSelectorState(
    val accounts: List<AccountViewState>,
    val selectedAccount: AccountSelected?,
    val loadingAccounts: Boolean,
    val errorLoadingAccounts: Boolean,
) : ViewState {
    val isLoading: Boolean get() = loadingAccounts

    companion object {
        val LOADING = AccountSelectorState(emptyList(), null, loadingAccounts = true, errorLoadingAccounts = false)
        val ERROR = AccountSelectorState(emptyList(), null, loadingAccounts = false, errorLoadingAccounts = true)
    }
}
