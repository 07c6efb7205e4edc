/*
 * Turns one account fetch result into two state updates on the view model, clearing loading first
 * and then filling in positions only on success.
 */
package app.invest.accountholdings

import com.bralatro.mobile.android.invest.presentation.features.accountdetails.holdings.AccountHoldingsViewModel
import invest.account.Account

internal class AccountPositionsObserver(private val viewModel: AccountHoldingsViewModel) {

    suspend fun observe(accountResult: Result<Account>) {
        // This runs before the failure check, so loading ends on failure too, and the state keeps
        // its previous payload.
        viewModel.setState(HideLoadingReducer)
        if (accountResult.isFailure) {
            return
        }
        // getOrThrow cannot throw here, because a failure has already returned.
        val account = accountResult.getOrThrow()
        viewModel.setState(
            PositionsLoadedReducer(account)
        )
    }
}
