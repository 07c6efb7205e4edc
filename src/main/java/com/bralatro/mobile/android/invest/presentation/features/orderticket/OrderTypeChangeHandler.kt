/*
 * Writes the order type from an OrderTypeChanged event into the view model's order type flow.
 */
package com.bralatro.mobile.android.invest.presentation.features.orderticket

internal class OrderTypeChangeHandler(
    private val viewModel: OrderTicketViewModel,
    private val event: OrderTicketEvent.OrderTypeChanged
) {

    operator fun invoke() {
        viewModel.orderTypeFlow.value = event.orderType
    }
}
