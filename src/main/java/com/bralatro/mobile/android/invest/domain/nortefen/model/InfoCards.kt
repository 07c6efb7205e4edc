/*
 * Info cards widget implementing WidgetIdentity: required id, type defaulting to "infoCards",
 * optional label and a list of InfoCardProperty.
 */
package com.bralatro.mobile.android.invest.domain.nortefen.model

import kotlin.collections.List
import com.squareup.moshi.JsonClass
import app.nortefen.model.WidgetIdentity

@JsonClass(generateAdapter = true)
internal data class InfoCards(
        override val id: String,
        override val type: String = "infoCards",
        val label: String?,
        val properties: List<InfoCardProperty>
) : WidgetIdentity
