/*
 * Adapts a flow of account results into a flow of account types by wrapping each downstream
 * collector in a mapping collector.
 */
package app.orderticket

import invest.account.Account
import invest.account.AccountType
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

// Emits the account type of each successful result, skipping failures and missing values.
class ExecutionTrackingFlow(
    private val source: Flow<Result<Account>>
) : Flow<AccountType> {
    private class ExecutionMappingCollector(
        private val collector: FlowCollector<AccountType>
    ) : FlowCollector<Result<Account>> {
        override suspend fun emit(value: Result<Account>) {
            // A failed result yields no emission, and neither does a null summary or type, so such
            // elements vanish rather than reach downstream as errors.
            value.getOrNull()?.accountSummary?.type?.let { collector.emit(it) }
        }
    }

    override suspend fun collect(collector: FlowCollector<AccountType>) {
        // Each collect starts a fresh collection of source and completes when source does.
        source.collect(ExecutionMappingCollector(collector))
    }
}
