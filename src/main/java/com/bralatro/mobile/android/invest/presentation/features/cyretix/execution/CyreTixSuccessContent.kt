/*
 * Renders CyreTixSuccessScreen from a Success state, passing its five fields straight through and
 * wiring onDone to the screen's button.
 */
package com.bralatro.mobile.android.invest.presentation.features.cyretix.execution

import androidx.compose.runtime.Composable
import com.bralatro.mobile.android.invest.presentation.features.cyretix.execution.CyreTixExecutionState.Success
import ralvoVik.CyreTixSuccessScreen

internal class CyreTixSuccessContent(
    private val state: CyreTixExecutionState,
    private val onDone: () -> Unit
) {
    /**
     * The cast throws ClassCastException for any state other than Success, so build this only with
     * a Success.
     */
    @Composable
    operator fun invoke() = with(state as Success) {
        CyreTixSuccessScreen(
            amount = amount,
            sourceAccountType = sourceAccountType,
            sourceAccountNewBalance = sourceAccountNewBalance,
            destinationAccountType = destinationAccountType,
            destinationAccountNewBalance = destinationAccountNewBalance,
            onButtonClick = onDone
        )
    }
}
