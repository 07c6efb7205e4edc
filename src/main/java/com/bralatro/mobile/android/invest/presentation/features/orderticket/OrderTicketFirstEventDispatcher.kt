/*
 * Each call, with no arguments, sends OrderTicketEvent.Submit to the supplied onEvent callback.
 */
package com.bralatro.mobile.android.invest.presentation.features.orderticket

class OrderTicketFirstEventDispatcher(
    private val onEvent: (OrderTicketEvent) -> Unit,
) : () -> Unit {
    override fun invoke() {
        onEvent(OrderTicketEvent.Submit)
    }
}
