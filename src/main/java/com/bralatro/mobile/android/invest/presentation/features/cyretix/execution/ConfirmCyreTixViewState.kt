package com.bralatro.mobile.android.invest.presentation.features.cyretix.execution

import app.presentation.core.ViewState
import com.bralatro.mobile.android.invest.presentation.features.cyretix.execution.CyreTixExecutionState.Idle
import money.Currencies
import money.Money
import ralvoVik.ConfirmCyreTixAccountViewState as CyreTixAccount

data class ConfirmCyreTixViewState(
    val cyreTixExecutionState: CyreTixExecutionState,
    val sourceAccount: CyreTixAccount,
    val destinationAccount: CyreTixAccount,
    val transferAmount: Money,
    val isNewAccountDetailsEnabled: Boolean
) : ViewState {
    companion object {
        /**
         * Holds EMPTY accounts and a zero USD amount. cyreTix sends these fields without checking
         * them, so they must be replaced before it runs.
         */
        val INITIAL = ConfirmCyreTixViewState(
            cyreTixExecutionState = Idle,
            sourceAccount = CyreTixAccount.EMPTY,
            destinationAccount = CyreTixAccount.EMPTY,
            transferAmount = Money("0.00", Currencies.USD),
            isNewAccountDetailsEnabled = false
        )
    }
}
