/*
 * Keeps the displayed total valuation current: each successful balance from the accounts
 * repository is formatted into state, and failed balance results are skipped.
 */
package presentation.closeaccount

import com.bralatro.mobile.android.invest.presentation.features.closeaccount.CloseAccountViewModel
import kotlinx.coroutines.flow.onEach

class TotalValuationObserver(
    private val viewModel: CloseAccountViewModel
) {
    fun observe() {
        viewModel.observe(
            flow = ValuationFlow(viewModel.accountsRepository.balanceFlow)
                .onEach { ValuationUpdateAction(viewModel)(it) }
        )
    }
}
