/*
 * Each invocation takes a snapshot of the view model's current ui state and returns an
 * OpenCyreTixExecutionViewSideEffect. It carries both account ids and types, the amount, and the
 * destination account's currency code.
 */
package app.cyretix

import com.bralatro.mobile.android.invest.presentation.features.cyretix.CyreTixViewModel

class CyreTixStateLambda(
    private val model: CyreTixViewModel,
) : () -> OpenCyreTixExecutionViewSideEffect {
    override fun invoke(): OpenCyreTixExecutionViewSideEffect =
        OpenCyreTixExecutionViewSideEffect(
            model.uiState.value.cyreTixFromAccount.accountId,
            model.uiState.value.cyreTixFromAccount.accountType,
            model.uiState.value.cyreTixToAccount.accountId,
            model.uiState.value.cyreTixToAccount.accountType,
            model.uiState.value.amount,
            model.uiState.value.cyreTixToAccount.accountCurrency.currencyCode,
        )
}
