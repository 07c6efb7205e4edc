/*
 * Runs the cyreTix call for a ConfirmCyreTixViewModel and records its outcome in
 * cyreTixExecutionState. It resets the state to Idle, then sends the amount and both account ids
 * from the current state through cyreTixUseCase. It then stores either a Success with formatted
 * amount and new balances, or an Error.
 */
package com.bralatro.mobile.android.invest.presentation.features.cyretix.execution

import com.bralatro.mobile.android.invest.presentation.features.cyretix.execution.CyreTixExecutionState.Error
import com.bralatro.mobile.android.invest.presentation.features.cyretix.execution.CyreTixExecutionState.Idle
import com.bralatro.mobile.android.invest.presentation.features.cyretix.execution.CyreTixExecutionState.Success
import ralvoVik.ErrorType as CyreTixError
import presentation.util.format
import java.net.SocketTimeoutException
import java.util.concurrent.TimeoutException

suspend fun ConfirmCyreTixViewModel.cyreTix() {
    // Clears any earlier Success or Error before the call, so every run starts from Idle.
    setState {
        copy(cyreTixExecutionState = Idle)
    }

    val uiState = getUiState().value
    cyreTixUseCase.cyreTix(
        cyreTixParams = uiState.transferAmount,
        accountNumber = uiState.sourceAccount.accountId,
        token = uiState.destinationAccount.accountId
    ).fold(
        onSuccess = { response ->
            setState {
                // The amount and account types come from the state current when the response
                // arrives, not from the uiState read before the call.
                copy(
                    cyreTixExecutionState = Success(
                        amount = transferAmount.format(null),
                        sourceAccountType = sourceAccount.accountType,
                        sourceAccountNewBalance = response.cashBalances.sourceAccount.newBalance.format(null),
                        destinationAccountType = destinationAccount.accountType,
                        destinationAccountNewBalance = response.cashBalances.destinationAccount.newBalance.format(null)
                    )
                )
            }
        },
        onFailure = { throwable ->
            val cyreTixError = if (throwable is TimeoutException || throwable is SocketTimeoutException) {
                // Only TimeoutException and SocketTimeoutException map to UNKNOWN; every other
                // throwable maps to FAILED.
                CyreTixError.UNKNOWN
            } else {
                CyreTixError.FAILED
            }

            setState {
                copy(
                    cyreTixExecutionState = Error(cyreTixError)
                )
            }
        }
    )
}
