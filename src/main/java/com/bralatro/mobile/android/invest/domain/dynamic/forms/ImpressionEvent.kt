/*
 * Pairs a required type and a list of MapEntry data with an optional name.
 */
package com.bralatro.mobile.android.invest.domain.dynamic.forms

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class ImpressionEvent(
    val type: String,
    val name: String?,
    val data: List<MapEntry>
)
