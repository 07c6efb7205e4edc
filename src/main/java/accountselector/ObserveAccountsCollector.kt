/*
 * Folds an account result into the selector's view state. On success it replaces the options and
 * takes the view model's current accountId as the selection. On failure it only sets the error
 * flag. Both branches end loading.
 */
package accountselector

import com.bralatro.mobile.android.invest.presentation.features.accountdetails.accountselector.AccountDetailsAccountSelectorViewModel

class ObserveAccountsCollector(
    private val viewModel: AccountDetailsAccountSelectorViewModel,
) {
    suspend operator fun invoke(result: Result<List<AccountSelectionOption>>) {
        result.fold(
            onSuccess = { options ->
                viewModel.setState<AccountSelectorViewState> {
                    // Resetting errorFound lets a later success clear an earlier failure.
                    it.copy(
                        accountSelectionOptions = options,
                        selectedAccountId = viewModel.accountId.value,
                        isLoading = false,
                        errorFound = false,
                    )
                }
            },
            onFailure = {
                // Keeps the current options and selection, only flags the error
                viewModel.setState<AccountSelectorViewState> { it.copy(isLoading = false, errorFound = true) }
            },
        )
    }
}
