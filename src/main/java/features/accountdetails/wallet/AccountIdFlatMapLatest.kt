/*
 * Maps an account id to that account's detail results, read from the view model's accounts
 * repository.
 */
package features.accountdetails.wallet

import com.bralatro.mobile.android.invest.presentation.features.accountdetails.widgets.wallet.AccountWalletsViewModel
import invest.account.Account
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.emitAll

class AccountIdFlatMapLatest(
        private val viewModel: AccountWalletsViewModel
) {

    suspend fun transform(collector: FlowCollector<Result<Account>>, accountId: String) {
        // Suspends until the repository flow completes, emitting each of its results in order.
        collector.emitAll(viewModel.accountsRepository.accountDetails(accountId))
    }
}
