/*
 * Label and value string pair, both required when read from JSON.
 */
package com.bralatro.mobile.android.invest.domain.dynamic.forms

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
public data class PickerOption(
    val label: String,
    val value: String,
)
