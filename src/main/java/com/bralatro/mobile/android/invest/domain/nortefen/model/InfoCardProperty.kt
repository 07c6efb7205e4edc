/*
 * One info card entry: a required label and value, plus an optional details WidgetProperty.
 */
package com.bralatro.mobile.android.invest.domain.nortefen.model

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
internal data class InfoCardProperty(
        val label: String,
        val value: String,
        val details: WidgetProperty?
)
