package com.bralatro.mobile.android.invest.domain.nortefen.model

import com.squareup.moshi.JsonClass
import app.nortefen.model.WidgetIdentity

@JsonClass(generateAdapter = true)
data class Placeholder(
    override val id: String,
    val type: String = "placeholder",
    @JvmField val label: String?,
    val properties: List<WidgetProperty>?,
) : WidgetIdentity {
    override fun getLabel(): String = type
}
