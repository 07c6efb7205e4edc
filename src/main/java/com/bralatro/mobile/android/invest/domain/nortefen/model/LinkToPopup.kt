package com.bralatro.mobile.android.invest.domain.nortefen.model

import app.nortefen.model.WidgetIdentity
import com.squareup.moshi.JsonClass

/**
 * A row that opens a popup for the widget with this id. An omitted type becomes "linkToPopup".
 */
@JsonClass(generateAdapter = true)
data class LinkToPopup(
    override val id: String,
    override val type: String = "linkToPopup",
    val label: String,
) : WidgetIdentity
