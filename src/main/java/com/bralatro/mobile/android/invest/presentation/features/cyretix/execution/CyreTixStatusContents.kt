package com.bralatro.mobile.android.invest.presentation.features.cyretix.execution

import androidx.compose.foundation.layout.BoxScope
import androidx.compose.runtime.Composable
import ralvoVik.loadingLambda

/** The heading shown while a transfer is in flight. */
@Composable
fun BoxScope.CyreTixInProgressContent() = loadingLambda()

/** A Success state shows the new balances; an Error state shows its message. Both buttons close. */
@Composable
fun CyreTixMessageContent(state: CyreTixExecutionState, onClose: () -> Unit) = when (state) {
    is CyreTixExecutionState.Success -> CyreTixSuccessContent(state, onDone = onClose)()
    else -> CyreTixErrorContentAlt(state, onRetry = onClose)()
}
