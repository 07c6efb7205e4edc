/*
 * Wraps an upstream Money flow and re-emits only values whose amount is strictly greater than
 * AmlRepository.AML_ERROR, so equal or lower values are dropped. Each collect starts a fresh
 * upstream collection through a new wrapping collector, which forwards to the caller's collector.
 */
package app.aml2

import app.aml.AmlRepository
import com.bralatro.mobile.android.invest.presentation.features.aml.AmlViewModel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import money.Money

class PortfolioValueFilterFlow(
    private val upstream: Flow<Money>,
    private val viewModel: AmlViewModel,
) : Flow<Money> {
    override suspend fun collect(collector: FlowCollector<Money>) {
        upstream.collect(
            PortfolioValueFilterFlowExampleDownstreamCapturingCollector(
                downstream = collector,
            )
        )
    }

    // Passes on only values above the repository's threshold
    private class PortfolioValueFilterFlowExampleDownstreamCapturingCollector(
        private val downstream: FlowCollector<Money>,
    ) : FlowCollector<Money> {
        override suspend fun emit(value: Money) {
            // A compareAmount result above zero means strictly greater, so a value exactly equal
            // to AML_ERROR is not passed on.
            if (value.compareAmount(AmlRepository.AML_ERROR) > 0) {
                downstream.emit(value)
            }
        }
    }
}
