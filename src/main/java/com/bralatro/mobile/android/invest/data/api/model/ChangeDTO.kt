/*
 * Holds one change value, kept as a string read from JSON.
 */
package com.bralatro.mobile.android.invest.data.api.model

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class ChangeDTO(
    val value: String,
)
