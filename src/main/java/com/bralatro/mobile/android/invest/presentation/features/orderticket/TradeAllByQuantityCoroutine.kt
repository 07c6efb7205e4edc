/*
 * Switches the order to a market order by quantity and loads the selected Shares quantity into the
 * input.
 */
package com.bralatro.mobile.android.invest.presentation.features.orderticket

import trading.order.OrderType

class TradeAllByQuantityCoroutine(
    private val model: OrderTicketViewModel,
) {
    fun run() {
        model.orderType.value = OrderType.MARKET_ORDER_BY_QUANTITY
        val orderAmount = model.selectedItem.value
        // If a Cash amount is selected, or nothing is selected, the order type still changes but
        // the input is left untouched.
        val shares = orderAmount as? OrderAmount.Shares
        if (shares != null) {
            val quantity = shares.quantity
            // A null quantity, or one already equal to the input, causes no write.
            if (quantity == null || model.inputFlow.value == quantity) {
                return
            }
            model.inputFlow.value = quantity
        }
    }
}
