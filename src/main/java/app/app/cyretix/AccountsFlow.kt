package app.cyretix

import invest.account.AccountSummary
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import vp.h1_2

class AccountsFlow(private val upstream: h1_2<Result<List<AccountSummary>>>) :
    Flow<List<AccountSummary>> {
    /**
     * Failed results are dropped silently. Successful lists, even empty ones, are passed on.
     */
    override suspend fun collect(collector: FlowCollector<List<AccountSummary>>) {
        upstream.collect { result ->
            result.getOrNull()?.let { successResult -> collector.emit(successResult) }
        }
    }
}
