/*
 * Unwraps upstream results, forwarding each successful account list and silently dropping
 * failures, so downstream collectors only ever see lists.
 */
package app.cyretix

import invest.account.AccountSummary
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.StateFlow

class AccountsFlow(private val upstream: Flow<Result<List<AccountSummary>>>) :
    Flow<List<AccountSummary>> {
    override suspend fun collect(collector: FlowCollector<List<AccountSummary>>) {
        // An empty successful list is still emitted.
        upstream.collect { result ->
            result.getOrNull()?.let { successResult -> collector.emit(successResult) }
        }
    }
}
