/*
 * Holds a placeholder widget's id, an optional label and an optional property list. When type is
 * absent from JSON it defaults to "placeholder".
 */
package com.bralatro.mobile.android.invest.domain.nortefen.model

import kotlin.collections.List
import com.squareup.moshi.JsonClass
import app.nortefen.model.WidgetIdentity

@JsonClass(generateAdapter = true)
data class Placeholder(
    override val id: String,
    override val type: String = "placeholder",
    @JvmField val label: String?,
    val properties: List<WidgetProperty>?,
) : WidgetIdentity {
    fun getLabel(): String = type
}
