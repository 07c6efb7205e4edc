/*
 * Maps each account-list result from the upstream flow to whether any account in it is an ISA, and
 * emits false when the result is a failure.
 */
package app.wallet

import invest.account.AccountSummary
import invest.account.AccountType
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

internal class HasIsaFlow(private val upstream: Flow<Result<List<AccountSummary>>>)
    : Flow<Boolean> {
    override suspend fun collect(collector: FlowCollector<Boolean>) {
        upstream.collect {
            val hasIsaAccount = it.getOrNull()?.any { it.type == AccountType.ISA } ?: false
            collector.emit(hasIsaAccount)
        }
    }
}
