package com.bralatro.mobile.android.invest.presentation.features.orderticket

internal class AvailableToTradeUpdater(
    private val viewModel: AvailableToTradeViewModel,
    private val result: Result<OrderAmount>
) {

    fun update() {
        result
            .onSuccess { availableToTrade ->
                viewModel.setState { copy(availableToTrade = availableToTrade) }
            }
            .onFailure {
                viewModel.setState { copy(availableToTrade = OrderAmount.None) }
            }
    }
}
