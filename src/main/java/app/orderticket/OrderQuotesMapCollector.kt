package app.orderticket

import com.bralatro.mobile.android.invest.data.api.model.Validation
import kotlinx.coroutines.flow.FlowCollector
import trading.order.OrderDetails

/**
 * Adapts quote results for a collector that expects quote and validation pairs; a null quote
 * yields a null validation.
 */
class OrderQuotesMapCollector<T>(
    private val downstream: FlowCollector<Result<Pair<OrderDetails.OrderQuote?, Validation?>>>
) : FlowCollector<Result<OrderDetails.OrderQuote?>> {
    override suspend fun emit(value: Result<OrderDetails.OrderQuote?>) {
        // Pairs each successful quote with its validation; failures pass through unchanged
        downstream.emit(value.map { quote -> Pair(quote, quote?.validation) })
    }
}
