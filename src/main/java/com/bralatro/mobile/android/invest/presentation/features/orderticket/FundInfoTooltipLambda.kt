/*
 * Picks a mutual fund tooltip key from the view state and passes it to onTooltipText.
 */
package com.bralatro.mobile.android.invest.presentation.features.orderticket

import invest.product.AssetClass
import trading.order.TradeDirection

class FundInfoTooltipLambda(
    private val onTooltipText: (String) -> Unit,
    private val state: OrderTicketViewState,
) : () -> Unit {

    override fun invoke() {
        // For any asset class other than FUND, the key is "undefined", whatever the trade
        // direction.
        val key = if (state.assetClass == AssetClass.FUND) {
            when (state.tradeDirection) {
                TradeDirection.SELL -> "sellMutualFundInfo"
                TradeDirection.BUY -> "buyMutualFundInfo"
            }
        } else {
            "undefined"
        }
        onTooltipText(key)
    }
}
