/*
 * A plan tier with an id, name, description, feature list and icon, all required.
 */
package com.bralatro.mobile.android.invest.data.api.model

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class PricePlanTierDTO(
    val id: Int,
    val name: String,
    val description: String,
    val features: List<PricePlanFeatureDTO>,
    val icon: LinkDTO
)
