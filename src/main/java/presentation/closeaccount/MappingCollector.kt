package presentation.closeaccount

import kotlinx.coroutines.flow.FlowCollector
import money.Money

/**
 * Adapts Result emissions to a plain Money collector; on failure the shown valuation keeps its
 * last value.
 */
class MappingCollector(private val collector: FlowCollector<Money>) : FlowCollector<Result<Money>> {
    // Forwards only successful values; failed results are dropped.
    override suspend fun emit(value: Result<Money>) {
        value.getOrNull()?.let { collector.emit(it) }
    }
}
