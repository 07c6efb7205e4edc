/*
 * Pairs a name with a label; both must be non-null strings.
 */
package com.bralatro.mobile.android.invest.domain.nortefen.model

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class DynamicNote(
    val name: String,
    val label: String
)
