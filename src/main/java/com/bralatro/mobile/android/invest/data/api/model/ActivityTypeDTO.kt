/*
 * Pairs a label with a value, and both are required when read.
 */
package com.bralatro.mobile.android.invest.data.api.model

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class ActivityTypeDTO(
        val label: String,
        val value: String
)
