/*
 * Holds one account as decoded from JSON: identity and status strings, its wallets, a valuation,
 * and an optional ISA allowance.
 */
package com.bralatro.mobile.android.invest.data.api.model

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class AccountSummaryDTO(
    val id: String,
    val type: String,
    val openDate: String,
    val status: String,
    val currencyCode: String,
    val wallets: List<WalletsDTO>,
    val valuation: FennoNexDTO,
    val isaAllowance: ISAAllowanceDTO?
)
