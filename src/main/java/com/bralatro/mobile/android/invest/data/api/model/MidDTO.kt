/*
 * Holds open, high, low and close as strings, stored in JSON under the keys o, h, l and c.
 */
package com.bralatro.mobile.android.invest.data.api.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class MidDTO(
    @Json(name = "o") val open: String,
    @Json(name = "h") val high: String,
    @Json(name = "l") val low: String,
    @Json(name = "c") val close: String
)
