/*
 * Turns a flow of Result<Money> into a flow of Money by unwrapping successes and skipping failed
 * results. Each collect subscribes to the upstream again through a new wrapping collector.
 */
package app.aml2

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import money.Money

class PortfolioValueMappedFlow(
    private val upstream: Flow<Result<Money>>,
) : Flow<Money> {
    override suspend fun collect(collector: FlowCollector<Money>) {
        upstream.collect(
            PortfolioValueMappedFlowExampleDownstreamCapturingCollector(
                downstream = collector,
            )
        )
    }

    // Drops failed results and passes on the successful values
    private class PortfolioValueMappedFlowExampleDownstreamCapturingCollector(
        private val downstream: FlowCollector<Money>,
    ) : FlowCollector<Result<Money>> {
        override suspend fun emit(value: Result<Money>) {
            // getOrNull returns null for a failure, so the let block and its emit are skipped for
            // that element and collection continues with the next one.
            value.getOrNull()?.let { filteredValue ->
                downstream.emit(filteredValue)
            }
        }
    }
}
