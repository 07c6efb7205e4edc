/*
 * Holds a labelled, asset-typed list of product groups parsed from JSON.
 */
package com.bralatro.mobile.android.invest.data.api.model

import com.squareup.moshi.JsonClass
import app.model.AssetType

@JsonClass(generateAdapter = true)
data class ProductGroupsDTO(
    val label: String,
    val type: AssetType,
    val groups: List<ProductGroupDTO>,
)
