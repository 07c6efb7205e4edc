/*
 * Carries the five required string fields of a charges request.
 */
package com.bralatro.mobile.android.invest.data.api.model

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class ChargesRequestDTO(
    val id: String,
    val productId: String,
    val side: String,
    val type: String,
    val wallet: String,
)
