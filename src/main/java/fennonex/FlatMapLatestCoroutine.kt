/*
 * Given an account id from upstream, passes every Result from the repository's accountDetails flow
 * for that id into the collector.
 */
package fennonex

import com.bralatro.mobile.android.invest.presentation.features.valuation.account.FennoNexViewModel
import invest.account.Account
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.emitAll

class FlatMapLatestCoroutine(private val viewModel: FennoNexViewModel) : suspend (FlowCollector<Result<Account>>, String) -> Unit {
    override suspend fun invoke(flow: FlowCollector<Result<Account>>, upstreamValue: String) {
        // emitAll collects the repository flow to its end before this call returns, so cancelling
        // the call stops further forwarding for that id.
        flow.emitAll(viewModel.accountsRepository.accountDetails(upstreamValue))
    }
}
