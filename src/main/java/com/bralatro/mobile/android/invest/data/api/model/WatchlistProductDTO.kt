/*
 * Pairs a required AssetDTO with its required BatchProductPriceDTO.
 */
package com.bralatro.mobile.android.invest.data.api.model

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class WatchlistProductDTO(
    val product: AssetDTO,
    val price: BatchProductPriceDTO,
)
