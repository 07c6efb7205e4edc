package trading.order

/** How long a limit order stays open if it is not filled, shortest first. */
enum class OrderExpiry {
    TILL_THE_END_OF_DAY,
    TILL_THE_END_OF_THE_WEEK,
    TILL_THE_END_OF_THE_COMING_QUARTER,
}
