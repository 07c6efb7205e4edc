/*
 * Holds a position's valuation: timestamp, quantity and change as strings, plus market value,
 * profit and per-share amounts, with some currency views optional.
 */
package com.bralatro.mobile.android.invest.data.api.model

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class ProductStatusPositionValuationDTO(
    val timestamp: String,
    val quantity: String,
    val marketValue: MoneyDTO,
    val marketValueInProductCurrency: MoneyDTO?,
    val marketValueInTargetCurrency: MoneyDTO?,
    val profit: MoneyDTO,
    val bookCost: MoneyDTO? = null,
    val perShare: MoneyDTO,
    val change: String,
)
