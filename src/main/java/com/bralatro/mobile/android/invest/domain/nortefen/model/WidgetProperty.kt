/*
 * Holds a required value and label and an optional id, which may be null.
 */
package com.bralatro.mobile.android.invest.domain.nortefen.model

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class WidgetProperty(
    val id: String?,
    val value: String,
    val label: String
)
