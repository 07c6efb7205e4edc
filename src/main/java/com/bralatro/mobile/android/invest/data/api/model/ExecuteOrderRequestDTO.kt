/*
 * Carries the fields of an order execution request; quantity and value are nullable, and
 * limitPrice defaults to null if not passed.
 */
package com.bralatro.mobile.android.invest.data.api.model

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class ExecuteOrderRequestDTO(
    val transactionId: String,
    val productId: String,
    val wallet: String,
    val quantity: String?,
    val value: MoneyDTO?,
    val side: String,
    val type: String,
    val limitPrice: LimitPriceDTO? = null,
    val displayedPrice: String
)
