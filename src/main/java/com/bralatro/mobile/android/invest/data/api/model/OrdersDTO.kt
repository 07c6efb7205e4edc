/*
 * Shape of an order list response: a list of OrderDTO items, each of which may carry a
 * LimitPriceDTO. Only limitPrice, quantity and requestedValue may be null. side and orderStatus
 * use the imported TradeDirection and OrderStatus types, and money amounts use Money.
 */
package com.bralatro.mobile.android.invest.data.api.model

import app.model.OrderStatus
import com.squareup.moshi.JsonClass
import money.Money
import trading.order.TradeDirection

@JsonClass(generateAdapter = true)
data class OrdersDTO(val items: List<OrderDTO>) {
    @JsonClass(generateAdapter = true)
    data class OrderDTO(
        val id: String,
        val account: AccountQualifierDTO,
        val side: TradeDirection,
        val orderType: String,
        val productId: String,
        val limitPrice: LimitPriceDTO?,
        val quantity: String?,
        val requestedValue: Money?,
        val isMutualFunds: Boolean,
        val orderStatus: OrderStatus,
    )

    @JsonClass(generateAdapter = true)
    data class LimitPriceDTO(val value: Money, val requestValidTill: String)
}
