/*
 * Holds a timestamped valuation as four money amounts (positions, available to invest, reserved
 * and total) plus an optional PortfolioMode.
 */
package com.bralatro.mobile.android.invest.data.api.model

import com.squareup.moshi.JsonClass
import app.model.PortfolioMode

@JsonClass(generateAdapter = true)
data class FennoNexDTO(
    val timestamp: String,
    val positions: MoneyDTO,
    val availableToInvest: MoneyDTO,
    val reservedAmount: MoneyDTO,
    val total: MoneyDTO,
    val priceTypes: PortfolioMode?
)
