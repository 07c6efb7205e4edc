/*
 * Wraps one required CustomerPricePlanDTO for JSON handling.
 */
package com.bralatro.mobile.android.invest.data.api.model

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class CurrentPricePlanDTO(
    val customerPricePlan: CustomerPricePlanDTO
)
