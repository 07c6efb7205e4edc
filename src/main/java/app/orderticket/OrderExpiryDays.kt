package app.orderticket

import trading.order.OrderExpiry

/** How many days from now a limit order with this expiry stays open, as its label reads. */
val OrderExpiry.days: Int
    get() = when (this) {
        OrderExpiry.TILL_THE_END_OF_DAY -> 1
        OrderExpiry.TILL_THE_END_OF_THE_WEEK -> 7
        OrderExpiry.TILL_THE_END_OF_THE_COMING_QUARTER -> 30
    }
