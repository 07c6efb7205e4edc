/*
 * Function object passing every OrderTicketEvent it receives to the order ticket view model's
 * setEvent.
 */
package com.bralatro.mobile.android.invest.presentation.features.orderticket

class OrderTicketEventForwarder(
    private val model: OrderTicketViewModel,
) : (OrderTicketEvent) -> Unit {
    override fun invoke(event: OrderTicketEvent) {
        model.setEvent(event)
    }
}
