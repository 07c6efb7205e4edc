/*
 * Wraps the tile list read from the tileConfig key.
 */
package com.bralatro.mobile.android.invest.data.api.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class TilesResponseDTO(
    @Json(name = "tileConfig")
    val tiles: List<TileConfigDTO>,
)
