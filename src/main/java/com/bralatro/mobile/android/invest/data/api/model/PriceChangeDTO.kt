/*
 * Holds one price change as an amount and a percent, both kept as strings.
 */
package com.bralatro.mobile.android.invest.data.api.model

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class PriceChangeDTO(val amount: String, val percent: String)
