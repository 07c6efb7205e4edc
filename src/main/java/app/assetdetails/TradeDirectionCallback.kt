/*
 * Forwards each chosen TradeDirection unchanged to the wrapped callback and does nothing else.
 */
package app.assetdetails

import trading.order.TradeDirection

class TradeDirectionCallback(private val onTradeDirectionSelected: (TradeDirection) -> Unit) :
    Function1<TradeDirection, Unit> {
    override fun invoke(p1: TradeDirection) {
        onTradeDirectionSelected(p1)
    }
}
