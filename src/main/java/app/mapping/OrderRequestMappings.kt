package app.mapping

import mapping.OrderMappers
import trading.order.OrderType
import trading.order.TradeDirection

/** The side as the order endpoints spell it. */
fun TradeDirection.toSideString(): String = OrderMappers.sideToString(this)

/** The order type as the order endpoints spell it. */
fun OrderType.toOrderTypeString(): String = OrderMappers.orderTypeToString(this)
