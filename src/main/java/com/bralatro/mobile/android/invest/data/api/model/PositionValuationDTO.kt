/*
 * Holds five required valuation fields: timestamp and quantity as strings, market value and profit
 * as money, and a change.
 */
package com.bralatro.mobile.android.invest.data.api.model

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class PositionValuationDTO(
    val timestamp: String,
    val marketValue: MoneyDTO,
    val profit: MoneyDTO,
    val quantity: String,
    val change: ChangeDTO
)
