/*
 * Applies an account detail result to the wallet state in two separate state updates.
 */
package features.accountdetails.wallet

import invest.account.Account
import com.bralatro.mobile.android.invest.presentation.features.accountdetails.widgets.wallet.AccountWalletsViewModel
import presentation.util.AmountFormatter

class ObserveResultUpdater(
        private val viewModel: AccountWalletsViewModel
) {

    suspend fun invoke(result: Result<Account>) {
        // Cleared before the result is checked, so a failure still ends loading and keeps the
        // previous cash and wallets.
        viewModel.setState {
            copy(
                    isLoading = false
            )
        }
        // Only a successful result updates the cash and the wallets.
        result.onSuccess { account ->
            viewModel.setState {
                // The wallets list from the account summary replaces the whole previous list.
                copy(
                        accountCash = AmountFormatter.format(account.availableToInvest, null),
                        wallets = account.accountSummary.wallets
                )
            }
        }
    }
}
