/*
 * Collects the untyped source through an OrderQuotesEmitter. That emitter casts each value to an
 * order type and account pair and hands it on to quotes.
 */
package app.orderticket

import accountselect.AccountSelected
import com.bralatro.mobile.android.invest.presentation.features.orderticket.OrderTicketViewModel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import trading.order.OrderType

class OrderQuotesCollector(
    private val source: Flow<Any?>,
    private val viewModel: OrderTicketViewModel
) {
    suspend fun collect(quotes: FlowCollector<Pair<OrderType, AccountSelected>>) {
        val emitter = OrderQuotesEmitter(quotes, viewModel)
        source.collect(emitter)
    }
}
