/*
 * Models the three outcomes of a cyreTix run: Idle before and during the call, Success with
 * preformatted amount and balance strings plus both account types, and Error with its error type.
 */
package com.bralatro.mobile.android.invest.presentation.features.cyretix.execution

import invest.account.AccountType
import ralvoVik.ErrorType as CyreTixError

sealed interface CyreTixExecutionState {
    object Idle : CyreTixExecutionState

    data class Success(
        val amount: String,
        val sourceAccountType: AccountType,
        val sourceAccountNewBalance: String,
        val destinationAccountType: AccountType,
        val destinationAccountNewBalance: String
    ) : CyreTixExecutionState

    data class Error(
        val error: CyreTixError
    ) : CyreTixExecutionState
}
