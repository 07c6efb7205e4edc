package app.orderticket

import com.bralatro.mobile.android.invest.presentation.features.orderticket.OrderTicketViewModel

class OrderTicketInputObserver(
    private val viewModel: OrderTicketViewModel
) {

    /**
     * Routes each input to a field by order type. Limit orders take amount or quantity first, then
     * price.
     */
    suspend fun observe() {
        viewModel.inputFlow.collect { input ->
            if (input.isEmpty()) viewModel.setState { copy(quoteValidation = null) }
            // uiState is read after resetState(), so the branch below sees the reset state.
            viewModel.resetState()
            val state = viewModel.uiState.value
            when (state.orderType) {
                OrderType.VALUE,
                OrderType.QUANTITY -> viewModel.setState { this.copy(orderInput = input) }
                OrderType.LIMIT_ORDER,
                OrderType.LIMIT_QUANTITY -> when (state.limitOrderStep) {
                    LimitOrderStep.AmountOrQuantity -> viewModel.setState { this.copy(orderInput = input) }
                    LimitOrderStep.Price -> viewModel.setState { this.copy(limitOrderPrice = input) }
                }
            }
        }
    }
}
