/*
 * Holds a limit price and its validity end, both kept as unparsed strings.
 */
package com.bralatro.mobile.android.invest.data.api.model

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class LimitPriceDTO(
    val value: String,
    val requestValidTill: String
)
