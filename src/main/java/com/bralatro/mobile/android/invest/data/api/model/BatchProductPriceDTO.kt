/*
 * Pairs a product's price with its price change, both read from JSON.
 */
package com.bralatro.mobile.android.invest.data.api.model

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class BatchProductPriceDTO(
    val price: PriceDTO,
    val change: PriceChangeDTO,
)
