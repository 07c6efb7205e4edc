/*
 * Finds the account whose id equals accountId in each emitted list and emits the list together
 * with it. Lists without that id are skipped.
 */
package app.cyretix

import invest.account.AccountSummary
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class AccountsWithSelectedFlow(
    private val upstream: AccountsFlow,
    private val accountId: String,
) : Flow<Pair<List<AccountSummary>, AccountSummary>> {

    override suspend fun collect(collector: FlowCollector<Pair<List<AccountSummary>, AccountSummary>>) {
        // Matching takes the first account with that id, so any later duplicates are ignored.
        upstream.collect { successResult ->
            successResult.find { it.id == accountId }?.let { selectedAccount ->
                collector.emit(successResult to selectedAccount)
            }
        }
    }
}
