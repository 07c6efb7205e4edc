/*
 * Turns a stream of account results into a stream of accounts, passing on only the successful
 * values.
 */
package fennonex

import invest.account.Account
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class AccountStateFlow(private val upstream: Flow<Result<Account>>) : Flow<Account> {
    override suspend fun collect(collector: FlowCollector<Account>) {
        upstream.collect(collector = object : FlowCollector<Result<Account>> {
            override suspend fun emit(result: Result<Account>) {
                // A failed result is dropped with no emission and no exception, so downstream
                // collectors never see the error.
                result.getOrNull()?.let {
                    collector.emit(it)
                }
            }
        })
    }
}
