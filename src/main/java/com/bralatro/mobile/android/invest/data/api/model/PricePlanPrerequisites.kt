/*
 * An action with optional details, a required completion flag and a required icon.
 */
package com.bralatro.mobile.android.invest.data.api.model

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class PricePlanPrerequisites(
    val action: String,
    val details: String?,
    val isComplete: Boolean,
    val icon: LinkDTO
)
