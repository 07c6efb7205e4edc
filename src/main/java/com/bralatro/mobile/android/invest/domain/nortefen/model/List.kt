/*
 * Widget model with an id, a type that defaults to "list", an optional label and a required list
 * of properties.
 */
package com.bralatro.mobile.android.invest.domain.nortefen.model

import app.nortefen.model.WidgetIdentity
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class List(
    override val id: String,
    override val type: String = "list",
    val label: String?,
    val properties: kotlin.collections.List<WidgetProperty>
) : WidgetIdentity
