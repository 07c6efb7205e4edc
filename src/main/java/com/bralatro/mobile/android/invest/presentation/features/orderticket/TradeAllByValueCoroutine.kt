/*
 * Switches the order to a market order by value and loads the selected Cash amount into the input.
 */
package com.bralatro.mobile.android.invest.presentation.features.orderticket

import trading.order.OrderType

class TradeAllByValueCoroutine(
    private val model: OrderTicketViewModel,
) {
    fun run() {
        model.orderType.value = OrderType.MARKET_ORDER_BY_VALUE
        val orderAmount = model.selectedItem.value
        // If a Shares amount is selected, or nothing is selected, the order type still changes but
        // the input is left untouched.
        val cash = orderAmount as? OrderAmount.Cash
        if (cash != null) {
            val amount = cash.amount?.amount
            // A missing amount at either level, or a value already in the input, causes no write.
            if (amount == null || model.inputFlow.value == amount) {
                return
            }
            model.inputFlow.value = amount
        }
    }
}
