/*
 * Turns a stream of balance results into a stream of plain amounts by collecting through
 * MappingCollector, which drops failures.
 */
package presentation.closeaccount

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import money.Money

class ValuationFlow(private val balanceFlow: Flow<Result<Money>>) : Flow<Money> {
    override suspend fun collect(collector: FlowCollector<Money>) {
        balanceFlow.collect(MappingCollector(collector))
    }
}
