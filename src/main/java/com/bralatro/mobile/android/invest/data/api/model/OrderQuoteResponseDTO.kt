/*
 * Order quote returned by the server. It carries money amounts as MoneyDTO, quantity and fxRate as
 * strings, a tradable flag and an optional validation, plus maxSellQuantity and priceDate, which
 * default to null.
 */
package com.bralatro.mobile.android.invest.data.api.model

import chart.ChartDate
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class OrderQuoteResponseDTO(
    val id: String,
    val timestamp: String,
    val commission: MoneyDTO,
    val stampDuty: MoneyDTO,
    val ptmLevy: MoneyDTO,
    val quantity: String,
    val perShare: MoneyDTO,
    val perShareInAccountCurrency: MoneyDTO,
    val valueOfShares: MoneyDTO,
    val total: MoneyDTO,
    val fxRate: String,
    val fxFee: MoneyDTO,
    val tradable: Boolean,
    val validation: Validation?,
    val maxSellQuantity: String? = null,
    val priceDate: ChartDate? = null,
)
