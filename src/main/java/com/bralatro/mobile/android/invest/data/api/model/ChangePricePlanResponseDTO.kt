/*
 * Wraps a single customerPricePlan object read from JSON.
 */
package com.bralatro.mobile.android.invest.data.api.model

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class ChangePricePlanResponseDTO(
    val customerPricePlan: CustomerPricePlanDTO,
)
