/*
 * Holds an id, a label and an integer that JSON names value.
 */
package com.bralatro.mobile.android.invest.data.api.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class EsgItem(
    val id: String,
    val label: String,
    @Json(name = "value") val _value: Int
)
