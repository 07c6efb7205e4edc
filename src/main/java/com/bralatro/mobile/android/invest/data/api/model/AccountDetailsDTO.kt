/*
 * Models the account detail response: the summary read from the JSON key account, its positions,
 * and tabs that default to empty.
 */
package com.bralatro.mobile.android.invest.data.api.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class AccountDetailsDTO(
    @Json(name = "account") val accountSummary: AccountSummaryDTO,
    val positions: List<AccountDetailPositionDTO>,
    val availableTabs: List<AccountTab> = emptyList(),
)
