/*
 * Holds a required current PricePlanDTO and an optional pending one.
 */
package com.bralatro.mobile.android.invest.data.api.model

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class CustomerPricePlanDTO(
    val pricePlan: PricePlanDTO,
    val pendingPricePlan: PricePlanDTO?
)
