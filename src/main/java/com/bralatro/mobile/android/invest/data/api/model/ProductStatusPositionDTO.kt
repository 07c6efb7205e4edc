/*
 * Holds one position in a product: its id, owning account and valuation.
 */
package com.bralatro.mobile.android.invest.data.api.model

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class ProductStatusPositionDTO(
    val id: String,
    val account: AccountQualifierDTO,
    val valuation: ProductStatusPositionValuationDTO,
)
