package mapping

import trading.order.OrderType
import trading.order.TradeDirection

/** The order type and side as the order endpoints spell them. */
object OrderMappers {
    fun orderTypeToString(orderType: OrderType): String = when (orderType) {
        OrderType.MARKET_ORDER_BY_VALUE, OrderType.MARKET_ORDER_BY_QUANTITY -> "market"
        OrderType.LIMIT_ORDER_BY_VALUE, OrderType.LIMIT_ORDER_BY_QUANTITY -> "limit"
    }

    fun sideToString(side: TradeDirection): String = when (side) {
        TradeDirection.BUY -> "buy"
        TradeDirection.SELL -> "sell"
    }
}
