/*
 * Draws an account's valuation with ValuationDetails, and draws nothing while the state has no
 * details. The class form reads the state from a Compose State when Content runs. The function
 * form takes the state and an optional callback directly.
 */
package com.bralatro.mobile.android.invest.presentation.features.accountdetails.tabs

import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.valuation.history.ValuationDetails
import fennonex.FennoNexViewState
import app.valuation.history.toValuationSummary

class AccountDetailsTabContent(
    private val tabState: State<FennoNexViewState>,
    private val tabTitle: String,
    private val onToggle: (Boolean) -> Unit,
) {
    @Composable
    fun Content() {
        // Reading tabState.value during composition subscribes Content to it, so it recomposes
        // when details arrive. Because the lambda is remembered with onToggle as its key, the same
        // lambda is kept until onToggle changes.
        tabState.value.details?.let { valuation ->
            ValuationDetails(
                modifier = Modifier.padding(vertical = 12.dp),
                valuation = valuation.toValuationSummary(),
                accountId = tabTitle,
                onUserTraversingValuationChart = remember(onToggle) { { visible: Boolean -> onToggle(visible) } },
            )
        }
    }
}

/** The account's valuation with its chart, once the valuation details have loaded. */
@Composable
fun AccountDetailsTabContent(
    modifier: Modifier = Modifier,
    valuationState: FennoNexViewState,
    accountId: String,
    close: ((Boolean) -> Unit)?,
) {
    // When close is null, chart-traversal reports are ignored instead of failing.
    valuationState.details?.let { details ->
        ValuationDetails(
            modifier = modifier,
            valuation = details.toValuationSummary(),
            accountId = accountId,
            onUserTraversingValuationChart = { close?.invoke(it) },
        )
    }
}
