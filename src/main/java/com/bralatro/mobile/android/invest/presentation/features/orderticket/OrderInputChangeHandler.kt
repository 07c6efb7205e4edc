/*
 * Writes the raw text from an OrderInputChanged event into the view model's input flow, unchanged.
 */
package com.bralatro.mobile.android.invest.presentation.features.orderticket

internal class OrderInputChangeHandler(
    private val viewModel: OrderTicketViewModel,
    private val event: OrderTicketEvent.OrderInputChanged
) {

    operator fun invoke() {
        viewModel.inputFlow.value = event.input
    }
}
