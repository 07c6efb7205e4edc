/*
 * Streams the repository's account details for one account id into the given collector. emitAll
 * suspends until that flow completes, so this call lasts as long as the upstream flow.
 */
package accountdetails

import com.bralatro.mobile.android.invest.presentation.features.accountdetails.AccountDetailsViewModel
import invest.account.Account
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.emitAll

internal suspend fun ObserveAccountSelectionContinuation(
  collector: FlowCollector<Result<Account>>,
  accountId: String,
  model: AccountDetailsViewModel
) {
  collector.emitAll(model.accountsRepository.accountDetails(accountId))
}
