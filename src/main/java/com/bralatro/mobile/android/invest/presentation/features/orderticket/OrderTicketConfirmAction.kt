/*
 * Routes the ticket's confirm press by order type. Market orders always run the primary action.
 * Limit orders run the secondary action during price entry and the primary action once quantity or
 * value is being set.
 */
package com.bralatro.mobile.android.invest.presentation.features.orderticket

import trading.order.LimitOrderStep
import trading.order.OrderType

class OrderTicketConfirmAction(
    private val viewState: OrderTicketViewState,
    private val onPrimaryAction: () -> Unit,
    private val onSecondaryAction: () -> Unit,
) : () -> Unit {
    override fun invoke() {
        when (viewState.orderType) {
            OrderType.MARKET_ORDER_BY_VALUE,
            OrderType.MARKET_ORDER_BY_QUANTITY,
            -> {
                onPrimaryAction()
            }

            OrderType.LIMIT_ORDER_BY_VALUE,
            OrderType.LIMIT_ORDER_BY_QUANTITY,
            -> {
                when (viewState.limitOrderStep) {
                    // The price step takes the secondary callback; the later step submits like a
                    // market order.
                    LimitOrderStep.SET_PRICE -> onSecondaryAction()
                    LimitOrderStep.SET_QUANTITY_OR_VALUE -> onPrimaryAction()
                }
            }
        }
    }
}
