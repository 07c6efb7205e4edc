/*
 * Pairs a chart range's id with its label; both are required.
 */
package com.bralatro.mobile.android.invest.data.api.model

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class ChartRange(
    val id: String,
    val label: String
)
