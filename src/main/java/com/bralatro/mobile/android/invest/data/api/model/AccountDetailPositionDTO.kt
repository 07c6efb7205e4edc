/*
 * Models one account position: an id, its asset and its valuation, all required.
 */
package com.bralatro.mobile.android.invest.data.api.model

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class AccountDetailPositionDTO(
    val id: String,
    val product: AssetDTO,
    val valuation: PositionValuationDTO
)
