/*
 * Maps each Account from upstream into a FennoNexViewState by running an UpdateAndGetStateReducer
 * through the view model's updateAndGetState and emitting the state that call returns, so
 * collectors get one state per account, in upstream order.
 */
package fennonex

import com.bralatro.mobile.android.invest.presentation.features.valuation.account.FennoNexViewModel
import invest.account.Account
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class MappedStateFlow(private val upstream: Flow<Account>, private val viewModel: FennoNexViewModel) : Flow<FennoNexViewState> {
    override suspend fun collect(collector: FlowCollector<FennoNexViewState>) {
        upstream.collect(collector = object : FlowCollector<Account> {
            override suspend fun emit(value: Account) {
                collector.emit(viewModel.updateAndGetState(UpdateAndGetStateReducer(value, viewModel)))
            }
        })
    }
}
