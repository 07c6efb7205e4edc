/*
 * Holds one price plan read from JSON. The fee is a string, the tier and promotion are nested
 * DTOs, and the two dates and the promotion may be null.
 */
package com.bralatro.mobile.android.invest.data.api.model

import com.squareup.moshi.JsonClass
import java.util.Date

@JsonClass(generateAdapter = true)
data class PricePlanDTO(
        val id: Long,
        val name: String,
        val currency: String,
        val fee: String,
        val tier: PricePlanTierDTO,
        val nextPaymentDate: Date?,
        val planActiveOn: Date?,
        val promotion: PromotionDTO?
)
