/*
 * Collects every value from the view model's input flow and stores it in the UI-state field chosen
 * by the current order type and limit-order step. An empty value first clears quoteValidation.
 */
package app.orderticket

import com.bralatro.mobile.android.invest.presentation.features.orderticket.OrderTicketViewModel
import trading.order.LimitOrderStep
import trading.order.OrderType

class OrderTicketInputObserver(
    private val viewModel: OrderTicketViewModel
) {

    suspend fun observe() {
        viewModel.inputFlow.collect { input ->
            if (input.isEmpty()) viewModel.setState { copy(quoteValidation = null) }
            viewModel.resetState()
            // The state is read only after resetState, so the branch below sees whatever
            // resetState leaves behind.
            val state = viewModel.uiState.value
            when (state.orderType) {
                OrderType.MARKET_ORDER_BY_VALUE,
                OrderType.MARKET_ORDER_BY_QUANTITY -> viewModel.setState { this.copy(orderInput = input) }
                OrderType.LIMIT_ORDER_BY_VALUE,
                OrderType.LIMIT_ORDER_BY_QUANTITY -> when (state.limitOrderStep) {
                    LimitOrderStep.SET_QUANTITY_OR_VALUE -> viewModel.setState { this.copy(orderInput = input) }
                    // During the price step of a limit order, the input becomes the limit price
                    // rather than the order amount.
                    LimitOrderStep.SET_PRICE -> viewModel.setState { this.copy(limitOrderPrice = input) }
                }
            }
        }
    }
}
