/*
 * Promotion record for Moshi: endDate and duration may be absent or null, and the other four
 * fields are required.
 */
package com.bralatro.mobile.android.invest.data.api.model

import com.squareup.moshi.JsonClass
import java.util.Date

@JsonClass(generateAdapter = true)
data class PromotionDTO(
    val name: String,
    val promoCode: String,
    val fee: String,
    val percentageOff: Int,
    val endDate: Date?,
    val duration: PromotionDurationDTO?,
)
