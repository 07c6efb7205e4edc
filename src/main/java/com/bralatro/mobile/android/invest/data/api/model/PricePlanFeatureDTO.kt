/*
 * Display data for one plan feature; only title is required, and every other property may be null.
 */
package com.bralatro.mobile.android.invest.data.api.model

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class PricePlanFeatureDTO(
    val title: String,
    val description: String?,
    val icon: LinkDTO?,
    val link: LinkDTO?,
    val downgradeTitle: String?,
    val downgradeDescription: String?
)
