package com.bralatro.mobile.android.invest.presentation.features.accountdetails.tabs

import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.valuation.history.ValuationDetails
import fennonex.FennoNex

class AccountDetailsTabContent(
    private val tabState: State<FennoNex>,
    private val tabTitle: String,
    private val onToggle: (Boolean) -> Unit,
) {
    @Composable
    fun Content() {
        // Nothing is rendered while the valuation is null.
        tabState.value.valuation?.let { valuation ->
            ValuationDetails(
                modifier = Modifier.padding(vertical = 12.dp),
                valuation = valuation,
                viewName = tabTitle,
                setTotalValueVisible = remember(onToggle) { { visible: Boolean -> onToggle(visible) } },
            )
        }
    }
}
