/*
 * Holds the wallet widget's state: a loading flag, the formatted available cash and the wallets
 * shown.
 */
package features.accountdetails.wallet

import app.skeleton.blankText
import app.skeleton.shimmer
import app.presentation.core.ViewState
import invest.account.Wallet

data class AccountWalletsViewState(
        val isLoading: Boolean,
        val accountCash: String,
        val wallets: List<Wallet>
) : ViewState {

    /**
     * Set at construction, so each copy() recomputes it from its own wallets.
     */
    val hasMultipleWallets: Boolean = wallets.size > 1

    companion object {
        val INITIAL = AccountWalletsViewState(isLoading = true, accountCash = blankText, wallets = emptyList())
    }
}
