/*
 * Maps each account-list result from the source flow to whether the list holds an ISA account, and
 * emits one Boolean? downstream for each upstream value.
 */
package app.upgrade.state

import invest.account.AccountSummary
import invest.account.AccountType
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class IsaOpenedFlow(
    val source: Flow<Result<List<AccountSummary>>>,
) : Flow<Boolean?> {

    override suspend fun collect(collector: FlowCollector<Boolean?>) {
        source.collect(IsaOpenedCollector(collector))
    }

    class IsaOpenedCollector(val collector: FlowCollector<Boolean?>) : FlowCollector<Result<List<AccountSummary>>> {

        override suspend fun emit(value: Result<List<AccountSummary>>) {
            // A failed result gives null, an empty list gives false, and a list with one ISA among
            // several accounts gives true.
            val hasIsa = value.getOrNull()?.any { it.type == AccountType.ISA }
            collector.emit(hasIsa)
        }
    }
}
