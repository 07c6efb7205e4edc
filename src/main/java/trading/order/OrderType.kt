package trading.order

/**
 * How an order is placed: at market or with a limit, sized by value or by quantity. The ordinal is
 * stored as the preferred order type, so entries keep their order.
 */
enum class OrderType {
    MARKET_ORDER_BY_VALUE,
    MARKET_ORDER_BY_QUANTITY,
    LIMIT_ORDER_BY_QUANTITY,
    LIMIT_ORDER_BY_VALUE;

    fun isByQuantity(): Boolean = this == MARKET_ORDER_BY_QUANTITY || this == LIMIT_ORDER_BY_QUANTITY
}
