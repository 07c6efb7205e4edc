/*
 * Builds the confirm screen's starting state from navigation arguments held in the view model's
 * SavedStateHandle. invoke copies the given state and replaces only the two accounts and the
 * transfer amount.
 */
package ralvoVik

import invest.account.AccountType
import com.bralatro.mobile.android.invest.presentation.features.cyretix.execution.ConfirmCyreTixViewState as ConfirmCyreTixUiState
import com.bralatro.mobile.android.invest.presentation.features.cyretix.execution.ConfirmCyreTixViewModel
import money.Money

class ConfirmCyreTixStateInitializer(
    private val viewModel: ConfirmCyreTixViewModel,
) : (ConfirmCyreTixUiState) -> ConfirmCyreTixUiState {

    override fun invoke(state: ConfirmCyreTixUiState): ConfirmCyreTixUiState {
        // Any missing argument falls back to an empty string, and that empty string is passed
        // straight to AccountType.fromString.
        val sourceAccount = ConfirmCyreTixAccountViewState(
            accountId = viewModel.savedStateHandle.get<String>("arg_move_cash_source_account_id") ?: "",
            accountType = AccountType.fromString(viewModel.savedStateHandle.get<String>("arg_move_cash_source_account_type") ?: ""),
        )

        val destinationAccount = ConfirmCyreTixAccountViewState(
            accountId = viewModel.savedStateHandle.get<String>("move_cash_destination_account_id") ?: "",
            accountType = AccountType.fromString(viewModel.savedStateHandle.get<String>("arg_move_cash_destination_account_type") ?: ""),
        )

        // The amount stays a string. It is joined with the currency code into Money only in the
        // copy below.
        val amount = viewModel.savedStateHandle.get<String>("amount")
            ?: ""

        val currencyCode = viewModel.savedStateHandle.get<String>("currency_code")
            ?: ""

        return state.copy(
            sourceAccount = sourceAccount,
            destinationAccount = destinationAccount,
            transferAmount = Money(amount, currencyCode),
        )
    }
}
