/*
 * Applies one account details result to the view model. The loading flag is cleared for both
 * outcomes. On success it stores the account's tabs and keeps the selected tab among them. On
 * failure it sets an error flag and empties the tabs.
 */
package accountdetails2

import accountdetails.AccountDetailsTab
import com.bralatro.mobile.android.invest.presentation.features.accountdetails.refactor.AccountDetailsViewModel
import invest.account.Account
import kotlinx.coroutines.flow.update

private class AccountTabsUpdater(private val viewModel: AccountDetailsViewModel) {
    suspend operator fun invoke(accountResult: Result<Account>) {
        viewModel.setState { copy(isLoading = false) }
        accountResult.onSuccess { account ->
            viewModel.setState {
                copy(
                    errorLoading = false,
                    tabs = when {
                        // An account without tabs still gets the overview tab. Otherwise nulls are
                        // dropped while list order is kept, so [null, A, B] gives {A, B}.
                        account.availableTabs.isEmpty() -> setOf(AccountDetailsTab.OVERVIEW_TAB)
                        else -> account.availableTabs.filterNotNull().toSet()
                    },
                )
            }
            // Fall back to the first available tab when the selected one is no longer offered
            val selectedTab = viewModel.selectedTab.value
            val state = viewModel.uiState.value
            if (state.tabs.contains(selectedTab).not()) {
                // firstOrNull is null only for an empty tab set, and then the selection stays as
                // it was.
                val firstTab = state.tabs.firstOrNull()
                if (firstTab != null) {
                    viewModel.selectedTab.update { firstTab }
                    // The effect makes the pager follow the new selection.
                    viewModel.setEffect { OpenTabSideEffect(firstTab.id) }
                }
            }
        }
        accountResult.onFailure {
            viewModel.setState {
                copy(
                    errorLoading = true,
                    tabs = setOf(),
                )
            }
        }
    }
}
