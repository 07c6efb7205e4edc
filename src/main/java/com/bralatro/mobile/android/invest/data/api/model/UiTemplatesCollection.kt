/*
 * Holds the list of widget identities read from a components array.
 */
package com.bralatro.mobile.android.invest.data.api.model

import com.squareup.moshi.JsonClass
import app.nortefen.model.WidgetIdentity

@JsonClass(generateAdapter = true)
data class UiTemplatesCollection(
    val components: List<WidgetIdentity>
)
