/*
 * Callable navigation action that passes the order's account id, product id, trade direction and
 * input quantity to onNavigate, and does nothing while orderDetails is null.
 */
package com.bralatro.mobile.android.invest.presentation.features.pendingorders.details

import trading.order.TradeDirection

internal class OrderDetailsNavigationAction(
    private val state: PendingOrderDetailsViewState,
    private val onNavigate: (accountId: String, productId: String, tradeDirection: TradeDirection, orderQuantity: String) -> Unit,
) : () -> Unit {

    override fun invoke() {
        state.orderDetails?.let {
            val tradeDirection = it.tradeDirection
            val orderQuantity = it.input

            onNavigate(it.accountId, it.productId, tradeDirection, orderQuantity)
        }
    }
}
