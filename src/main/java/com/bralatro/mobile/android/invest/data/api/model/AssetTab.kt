/*
 * Holds one asset tab's id, label and legacy flag, read from JSON.
 */
package com.bralatro.mobile.android.invest.data.api.model

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class AssetTab(
    val id: String,
    val label: String,
    val legacy: Boolean,
)
