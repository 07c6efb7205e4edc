/*
 * Sets the wallet state's loading flag through the view model, keeping the cash text and wallets
 * from the prior state.
 */
package features.accountdetails.wallet

import com.bralatro.mobile.android.invest.presentation.features.accountdetails.widgets.wallet.AccountWalletsViewModel

class LoadingStateUpdater(
        private val viewModel: AccountWalletsViewModel
) {

    suspend fun invoke(accountId: String) = viewModel.setState {
        copy(
                isLoading = true
        )
    }
}
