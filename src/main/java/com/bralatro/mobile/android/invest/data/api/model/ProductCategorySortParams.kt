/*
 * Describes one sort option of a category: a required label and value, plus an optional timeFrames
 * list.
 */
package com.bralatro.mobile.android.invest.data.api.model

import com.squareup.moshi.JsonClass
import app.model.ChartRange2

@JsonClass(generateAdapter = true)
data class ProductCategorySortParams(
    val label: String,
    val value: String,
    val timeFrames: List<ChartRange2>?
)
