/*
 * Holds one product entry of a category. The JSON key "class" maps to assetClass, and
 * selectedChartRangeTab is the only property that may be null or absent.
 */
package com.bralatro.mobile.android.invest.data.api.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class ProductCategoryItemDTO(
    val id: String,
    val symbol: String,
    val currencyCode: String,
    val name: String,
    val exchange: String,
    val allowedInPricePlan: Boolean,
    val minPricePlanTier: Int,
    @Json(name = "class") val assetClass: String,
    val selectedChartRangeTab: ChartRange?
)
