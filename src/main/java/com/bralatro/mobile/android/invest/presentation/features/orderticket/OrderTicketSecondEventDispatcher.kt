/*
 * Each call, with no arguments, sends OrderTicketEvent.Reset to the supplied onEvent callback.
 */
package com.bralatro.mobile.android.invest.presentation.features.orderticket

class OrderTicketSecondEventDispatcher(
    private val onEvent: (OrderTicketEvent) -> Unit,
) : () -> Unit {
    override fun invoke() {
        onEvent(OrderTicketEvent.Reset)
    }
}
