/*
 * Wraps a chosen order expiry in an OrderExpiryLimitChanged event, sends it to onAction, and only
 * then calls onDone.
 */
package com.bralatro.mobile.android.invest.presentation.features.orderticket

import trading.order.OrderExpiry

class OrderExpirySelectedHandler(
    private val onDone: () -> Unit,
    private val onAction: (OrderTicketEvent) -> Unit,
) : (OrderExpiry) -> Unit {
    override fun invoke(orderExpiry: OrderExpiry) {
        OrderTicketEvent.OrderExpiryLimitChanged(orderExpiry).also(onAction)
        onDone()
    }
}
