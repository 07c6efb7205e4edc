/*
 * Wraps a chosen order type in an OrderTypeChanged event, sends it to onAction, and only then
 * calls onDone.
 */
package com.bralatro.mobile.android.invest.presentation.features.orderticket

import trading.order.OrderType

class OrderTypeSelectedHandler(
    private val onDone: () -> Unit,
    private val onAction: (OrderTicketEvent) -> Unit,
) : (OrderType) -> Unit {
    override fun invoke(orderType: OrderType) {
        OrderTicketEvent.OrderTypeChanged(orderType).also(onAction)
        onDone()
    }
}
