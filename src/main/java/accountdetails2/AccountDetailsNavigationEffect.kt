/*
 * Forwards the account chosen in the selector state to the details view model as an AccountChanged
 * action.
 */
package accountdetails2

import accountdetails.AccountDetailAction
import accountselector.AccountSelectorViewState
import androidx.compose.runtime.State
import com.bralatro.mobile.android.invest.presentation.features.accountdetails.refactor.AccountDetailsViewModel

private class AccountDetailsNavigationEffect(
    private val stateHolder: State<AccountSelectorViewState>,
    private val viewModel: AccountDetailsViewModel,
) {
    suspend operator fun invoke() {
        // If no account id is selected, no action is sent.
        stateHolder.value.selectedAccountId?.let { viewModel.setEvent(AccountDetailAction.AccountChanged(newAccountId = it)) }
    }
}
