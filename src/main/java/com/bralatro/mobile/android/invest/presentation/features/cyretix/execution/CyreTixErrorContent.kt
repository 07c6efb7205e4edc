package com.bralatro.mobile.android.invest.presentation.features.cyretix.execution

import androidx.compose.runtime.Composable
import com.bralatro.mobile.android.invest.presentation.features.cyretix.execution.CyreTixExecutionState.Error
import ralvoVik.ErrorContent

/**
 * Renders an Error state only. The cast throws ClassCastException if any other
 * CyreTixExecutionState is passed in.
 */
internal class CyreTixErrorContent(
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
