package com.bralatro.mobile.android.invest.domain.nortefen.model

import com.squareup.moshi.JsonClass
import app.nortefen.model.WidgetIdentity

/**
 * Banner widget
 */
@JsonClass(generateAdapter = true)
data class Banner(
    override val id: String,
    override val type: String = "banner",
    val label: String,
    val iconUrl: String?,
    val iconOverlayUrl: String?,
    val url: String?,
    val style: String?,
    val footer: String?,
    val dismissable: Boolean?,
    val isSticky: Boolean?,
    val sheet: Sheet?
) : WidgetIdentity
