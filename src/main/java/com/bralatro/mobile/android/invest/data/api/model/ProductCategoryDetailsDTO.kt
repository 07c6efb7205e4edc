/*
 * Category detail record: id, label and description are non-null, plus a list of
 * ProductCategorySortParams.
 */
package com.bralatro.mobile.android.invest.data.api.model

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
public data class ProductCategoryDetailsDTO(
    val id: String,
    val label: String,
    val description: String,
    val sortParams: List<ProductCategorySortParams>
)
