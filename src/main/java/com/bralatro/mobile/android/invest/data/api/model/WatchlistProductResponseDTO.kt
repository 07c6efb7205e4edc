/*
 * Wraps a single required AssetDTO under the product key.
 */
package com.bralatro.mobile.android.invest.data.api.model

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class WatchlistProductResponseDTO(
    val product: AssetDTO,
)
