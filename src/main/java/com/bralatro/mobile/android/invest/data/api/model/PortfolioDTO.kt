/*
 * Holds three required money amounts: positions, availableToInvest and valuation.
 */
package com.bralatro.mobile.android.invest.data.api.model

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class PortfolioDTO(
    val positions: MoneyDTO,
    val availableToInvest: MoneyDTO,
    val valuation: MoneyDTO,
)
