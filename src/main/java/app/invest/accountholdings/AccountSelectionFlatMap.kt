package app.invest.accountholdings

import com.bralatro.mobile.android.invest.presentation.features.accountdetails.holdings.AccountHoldingsViewModel
import invest.account.Account
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.emitAll

/** Emits the details of the selected account, following them until another account is selected. */
internal class AccountSelectionFlatMap(
    private val viewModel: AccountHoldingsViewModel,
) {
    suspend fun invoke(collector: FlowCollector<Result<Account>>, accountId: String) {
        collector.emitAll(viewModel.accountsRepository.accountDetails(accountId))
    }
}

/** Selects the account the event names. */
internal class HandleEventsContinuation(
    private val viewModel: AccountHoldingsViewModel,
    private val event: AccountHoldingsEvent.AccountChanged,
) {
    suspend fun invoke(scope: CoroutineScope) {
        viewModel.accountId.value = event.newAccountId
    }
}
