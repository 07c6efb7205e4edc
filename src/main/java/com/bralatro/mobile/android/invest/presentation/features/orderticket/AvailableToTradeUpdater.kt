/*
 * Turns a fetch result for the available-to-trade amount into a state update, storing the amount
 * on success and OrderAmount.None on failure.
 */
package com.bralatro.mobile.android.invest.presentation.features.orderticket

import app.orderticket.AvailableToTradeViewState

internal class AvailableToTradeUpdater(
    private val viewModel: AvailableToTradeViewModel,
    private val result: Result<OrderAmount>
) {

    fun update() {
        result
            .onSuccess { availableToTrade ->
                viewModel.setState<AvailableToTradeViewState> { it.copy(availableToTrade = availableToTrade) }
            }
            .onFailure {
                // The exception is not kept anywhere, so after a failure the state cannot be told
                // apart from one where there is simply no amount.
                viewModel.setState<AvailableToTradeViewState> { it.copy(availableToTrade = OrderAmount.None) }
            }
    }
}
