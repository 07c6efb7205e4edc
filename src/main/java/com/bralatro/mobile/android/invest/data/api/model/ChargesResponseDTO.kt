/*
 * Holds a charges result: breakdown entries, an investment and a five-year value as
 * DynamicProperty, plus an FX rate and growth as strings.
 */
package com.bralatro.mobile.android.invest.data.api.model

import com.bralatro.mobile.android.invest.domain.nortefen.model.DynamicProperty
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class ChargesResponseDTO(
    val breakdown: List<DynamicProperty>,
    val investment: DynamicProperty,
    val fxRate: String,
    val assumedGrowthEachYear: String,
    val illustrativeFiveYearValueWithoutCharges: DynamicProperty,
)
