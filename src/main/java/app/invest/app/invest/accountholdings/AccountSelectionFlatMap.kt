/*
 * Maps the view model's account id flow to account detail results; flatMapLatest cancels the
 * previous account's flow when a new id arrives, so old details stop arriving.
 */
package app.invest.accountholdings

import invest.account.Account
import com.bralatro.mobile.android.invest.presentation.features.accountdetails.holdings.AccountHoldingsViewModel
import kotlinx.coroutines.ExperimentalCoroutinesApi
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flatMapLatest

@OptIn(ExperimentalCoroutinesApi::class)
internal fun AccountHoldingsViewModel.observeAccountSelection(): Flow<Result<Account>> {
    return accountId.flatMapLatest { accountsRepository.accountDetails(it) }
}
