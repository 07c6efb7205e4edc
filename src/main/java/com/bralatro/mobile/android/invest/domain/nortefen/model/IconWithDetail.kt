/*
 * Icon widget implementing WidgetIdentity; id defaults to empty and type to "iconWithDetail",
 * iconUrl is required, and the other texts are nullable.
 */
package com.bralatro.mobile.android.invest.domain.nortefen.model

import com.squareup.moshi.JsonClass
import app.nortefen.model.WidgetIdentity

@JsonClass(generateAdapter = true)
internal data class IconWithDetail(
        override val id: String = "",
        override val type: String = "iconWithDetail",
        val title: String?,
        val subtitle: String?,
        val detail: String?,
        val iconUrl: String,
        val iconOverlayUrl: String?
) : WidgetIdentity
