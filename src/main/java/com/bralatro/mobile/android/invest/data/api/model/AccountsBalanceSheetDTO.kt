/*
 * Pairs a portfolio with its list of account summaries, which are read from the JSON key
 * "accounts".
 */
package com.bralatro.mobile.android.invest.data.api.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class AccountsBalanceSheetDTO(
    val portfolio: PortfolioDTO,
    @Json(name = "accounts") val accountsSummary: List<AccountSummaryDTO>
)
