/*
 * Length of a promotion as an amount and a unit, with the unit read from the JSON key
 * "classifier".
 */
package com.bralatro.mobile.android.invest.data.api.model

import app.model.TimeUnit2
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class PromotionDurationDTO(
    val amount: Int,
    @Json(name = "classifier")
    val unit: TimeUnit2,
)
