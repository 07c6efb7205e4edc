/*
 * Chooses a tooltip key from the trade direction and the position of the order type in its enum,
 * then hands it to onTooltipText. The key depends on declaration order, so reordering OrderType
 * changes which text is shown.
 */
package com.bralatro.mobile.android.invest.presentation.features.orderticket

import trading.order.TradeDirection

class TooltipKeyLambda(
    private val onTooltipText: (String) -> Unit,
    private val state: OrderTicketViewState,
) : () -> Unit {

    override fun invoke() {
        val orderType = state.orderType
        // Order types at ordinals 1 and 2 are entered as an outlay, those at 0 and 3 as shares.
        val key = when (state.tradeDirection) {
            // Example: SELL with ordinal 2 gives "orderTicketTooltipSellOutlay". Any ordinal above
            // 3 throws NoWhenBranchMatchedException.
            TradeDirection.SELL -> when (orderType.ordinal) {
                0, 3 -> "orderTicketTooltipSellShares"
                1, 2 -> "orderTicketTooltipSellOutlay"
                else -> throw NoWhenBranchMatchedException()
            }
            TradeDirection.BUY -> when (orderType.ordinal) {
                0, 3 -> "orderTicketTooltipBuyShares"
                1, 2 -> "orderTicketTooltipBuyOutlay"
                else -> throw NoWhenBranchMatchedException()
            }
        }
        onTooltipText(key)
    }
}
