/*
 * Order quote request in which id, assetId, side and type are required and the other four fields
 * default to null.
 */
package com.bralatro.mobile.android.invest.data.api.model

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class OrderQuoteRequestDTO(
    val id: String,
    val assetId: String,
    val quantity: String? = null,
    val value: String? = null,
    val side: String,
    val type: String,
    val wallet: String? = null,
    val limitPrice: LimitPriceDTO? = null,
)
