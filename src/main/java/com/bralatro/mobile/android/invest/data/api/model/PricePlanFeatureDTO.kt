package com.bralatro.mobile.android.invest.data.api.model

import kk.JsonClass

/**
 * Only title is required; icon and link may be null.
 */
@JsonClass(generateAdapter = true)
internal data class PricePlanFeatureDTO(
    val title: String,
    val description: String?,
    val icon: LinkDTO?,
    val link: LinkDTO?,
    val downgradeTitle: String?,
    val downgradeDescription: String?
)
