/*
 * Holds the screen state: the entered amount, a currency symbol, the from and to accounts, an
 * error message, and flags for loading and account switching.
 */
package app.cyretix

import app.presentation.core.ViewState
import money.Currencies

data class CyreTixViewState(
    val isLoading: Boolean,
    val amount: String,
    val currencySymbol: String,
    val cyreTixFromAccount: AccountViewState,
    val cyreTixToAccount: AccountViewState,
    val errorMessage: String,
    val canSwitchAccounts: Boolean
) : ViewState {
    companion object {
        /**
         * Starts out loading, with an empty amount and error, the GBP symbol and GIA-to-ISA
         * default accounts, and with switching off until a tier is known.
         */
        val initial = CyreTixViewState(
            isLoading = true,
            amount = "",
            currencySymbol = Currencies.GBP.symbol,
            cyreTixFromAccount = DefaultAccountStates.giaAccount,
            cyreTixToAccount = DefaultAccountStates.isaAccount,
            errorMessage = "",
            canSwitchAccounts = false
        )
    }

}
