/*
 * Applies a SelectedAccountChanged event by writing its new id into the view model's accountId.
 * Only the id changes here, and ObserveAccountsCollector reads it on the next successful account
 * result.
 */
package accountselector

import com.bralatro.mobile.android.invest.presentation.features.accountdetails.accountselector.AccountDetailsAccountSelectorViewModel

class HandleEventsCoroutine(
    private val viewModel: AccountDetailsAccountSelectorViewModel,
    private val event: SelectedAccountChanged,
) {
    suspend operator fun invoke() {
        viewModel.accountId.value = event.newAccountId
    }
}
