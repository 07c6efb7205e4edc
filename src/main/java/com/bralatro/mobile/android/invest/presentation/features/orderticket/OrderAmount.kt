/*
 * Holds a ticket amount: a cash sum, a share quantity string with its market value, or none.
 */
package com.bralatro.mobile.android.invest.presentation.features.orderticket

import money.Money

sealed class OrderAmount {
    data class Cash(val amount: Money) : OrderAmount()
    data class Shares(val quantity: String, val marketValue: Money) : OrderAmount()
    object None : OrderAmount()
}
