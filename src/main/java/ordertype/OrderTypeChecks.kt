/*
 * Sorts order types into market and limit, each covering its by-value and by-quantity forms; any
 * other type is neither. The properties and the object only delegate to the two extensions.
 */
package ordertype

import trading.order.OrderType

fun OrderType.isMarketOrder(): Boolean =
    this == OrderType.MARKET_ORDER_BY_VALUE || this == OrderType.MARKET_ORDER_BY_QUANTITY

fun OrderType.isLimitOrder(): Boolean =
    this == OrderType.LIMIT_ORDER_BY_VALUE || this == OrderType.LIMIT_ORDER_BY_QUANTITY

val OrderType.isMarketOrderType: Boolean get() = isMarketOrder()

val OrderType.isLimitOrderType: Boolean get() = isLimitOrder()

object OrderTypeChecks {
    fun isMarketOrder(orderType: OrderType): Boolean = orderType.isMarketOrder()

    fun isLimitOrder(orderType: OrderType): Boolean = orderType.isLimitOrder()
}
