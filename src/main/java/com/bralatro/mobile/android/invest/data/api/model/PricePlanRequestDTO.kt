/*
 * Request payload: a required plan id string and an optional promo code.
 */
package com.bralatro.mobile.android.invest.data.api.model

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class PricePlanRequestDTO(
    val pricePlanId: String,
    val promoCode: String?
)
