/*
 * Reduces the order ticket state by copying in the expiry limit from an OrderExpiryLimitChanged
 * event.
 */
package com.bralatro.mobile.android.invest.presentation.features.orderticket

internal class OrderTicketStateReducer(private val event: OrderTicketEvent) :
    (OrderTicketViewState) -> OrderTicketViewState {

    /**
     * Any other event type fails this cast with a ClassCastException.
     */
    override fun invoke(state: OrderTicketViewState): OrderTicketViewState =
        state.copy(orderExpiryLimit = (event as OrderTicketEvent.OrderExpiryLimitChanged).limit)
}
