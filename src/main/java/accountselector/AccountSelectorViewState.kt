/*
 * Screen state for the account selector: the option rows, the chosen account id, and the loading
 * and error flags.
 */
package accountselector

import app.presentation.core.ViewState

data class AccountSelectorViewState(
    val accountSelectionOptions: List<AccountSelectionOption>,
    val selectedAccountId: String?,
    val isLoading: Boolean,
    val errorFound: Boolean,
) : ViewState {
    companion object {
        /**
         * The starting state shows loading with no options and no selection until accounts arrive.
         */
        val INITIAL = AccountSelectorViewState(
            accountSelectionOptions = emptyList(),
            selectedAccountId = null,
            isLoading = true,
            errorFound = false,
        )
    }
}
