package app.orderticket

import accountselect.AccountSelected
import com.bralatro.mobile.android.invest.presentation.features.orderticket.OrderTicketViewModel
import kotlinx.coroutines.flow.FlowCollector
import trading.order.OrderType

class OrderQuotesEmitter(
    private val downstream: FlowCollector<Pair<OrderType, AccountSelected>>,
    private val viewModel: OrderTicketViewModel
) : FlowCollector<Any?> {

    // Forwards a quote pair only while the order is valid, marking the quote as loading first
    override suspend fun emit(value: Any?) {
        // The source is untyped, so every value must be a pair of order type and selected account.
        val pair = value as Pair<OrderType, AccountSelected>
        if (OrderTicketViewModel.isOrderValid(viewModel)) {
            // Loading is set before emitting; values arriving while the order is invalid are
            // dropped.
            viewModel.setState(StartQuoteLoadingReducer)
            downstream.emit(pair)
        }
    }
}
