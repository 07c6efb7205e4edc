/*
 * Performance data in which color, label and the properties list may each be absent.
 */
package com.bralatro.mobile.android.invest.domain.nortefen.model

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class Performance(
    val color: String?,
    val label: String?,
    val properties: kotlin.collections.List<WidgetProperty>?
)
