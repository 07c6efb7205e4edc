/*
 * Pairs a numeric price plan id with a reason text; both are required.
 */
package com.bralatro.mobile.android.invest.data.api.model

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class DowngradePricePlanFeedbackRequestDTO(
    val pricePlanId: Long,
    val reason: String
)
