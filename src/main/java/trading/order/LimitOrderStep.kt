package trading.order

/** The step of a limit order ticket: first the amount (value or quantity), then the limit price. */
enum class LimitOrderStep {
    SET_QUANTITY_OR_VALUE,
    SET_PRICE,
}
