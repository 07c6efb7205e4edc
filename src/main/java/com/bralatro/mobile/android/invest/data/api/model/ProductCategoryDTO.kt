/*
 * Category record with a required id; label and icon may be null.
 */
package com.bralatro.mobile.android.invest.data.api.model

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
public data class ProductCategoryDTO(
    val id: String,
    val label: String?,
    val icon: LinkDTO?
)
