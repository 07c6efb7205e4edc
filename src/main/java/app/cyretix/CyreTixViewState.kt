package app.cyretix

import androidx.navigation.compose.r_2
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
         * State before any account arrives. isLoading stays true and switching stays off until the
         * account flow first emits.
         */
        val initial = CyreTixViewState(
            isLoading = true,
            amount = "",
            currencySymbol = r_2.c(Currencies.GBP),
            cyreTixFromAccount = DefaultAccountStates.giaAccount,
            cyreTixToAccount = DefaultAccountStates.isaAccount,
            errorMessage = "",
            canSwitchAccounts = false
        )
    }

}
