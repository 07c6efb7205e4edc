/*
 * Request body carrying the single reason string for offboarding.
 */
package com.bralatro.mobile.android.invest.data.api.model

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class OffboardingRequestDTO(
    val reason: String
)
