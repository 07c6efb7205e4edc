/*
 * Holds a product's trading status from JSON: tradability, market state, price and change,
 * positions, and optional pending orders.
 */
package com.bralatro.mobile.android.invest.data.api.model

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class ProductStatusDTO(
    val tradable: Boolean,
    val marketStatus: String,
    val change: PriceChangeDTO,
    val price: PriceDTO,
    val positions: List<ProductStatusPositionDTO>,
    val pendingOrders: List<OrdersDTO.OrderDTO>?,
)
