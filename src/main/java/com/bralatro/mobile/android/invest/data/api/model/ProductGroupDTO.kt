/*
 * Holds one product group parsed from JSON: optional texts, a display widget type and its
 * categories.
 */
package com.bralatro.mobile.android.invest.data.api.model

import com.squareup.moshi.JsonClass
import app.model.WidgetType

@JsonClass(generateAdapter = true)
data class ProductGroupDTO(
    val name: String?,
    val description: String?,
    val displayType: WidgetType,
    val categories: List<ProductCategoryDTO>,
)
