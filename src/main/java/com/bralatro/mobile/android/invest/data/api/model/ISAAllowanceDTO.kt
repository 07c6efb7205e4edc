/*
 * Three funding figures carried as strings, so no numeric parsing happens when Moshi reads them.
 */
package com.bralatro.mobile.android.invest.data.api.model

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class ISAAllowanceDTO(
    val availableFundingAmount: String,
    val fundingAllowance: String,
    val usedFundingAllowance: String
)
