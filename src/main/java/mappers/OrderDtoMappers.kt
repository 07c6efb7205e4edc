package mappers

import mapping.OrderMappers
import trading.order.OrderType
import trading.order.TradeDirection

/** The side as the quote request spells it. */
fun TradeDirection.toTradeDirectionDto(): String = OrderMappers.sideToString(this)

/** The order type as the quote request spells it. */
fun OrderType.toOrderTypeDto(): String = OrderMappers.orderTypeToString(this)
