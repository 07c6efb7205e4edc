package com.bralatro.mobile.android.invest.presentation.features.cyretix.execution

import androidx.compose.runtime.Composable
import com.bralatro.mobile.android.invest.presentation.features.cyretix.execution.CyreTixExecutionState.Error
import ralvoVik.ErrorContent

/**
 * Accepts only an Error state. Any other CyreTixExecutionState fails the cast with
 * ClassCastException.
 */
internal class CyreTixErrorContentAlt(
    private val state: CyreTixExecutionState,
    private val onRetry: () -> Unit
) {
    @Composable
    operator fun invoke() {
        ErrorContent(
            errorType = (state as Error).error,
            onButtonClick = onRetry
        )
    }
}
