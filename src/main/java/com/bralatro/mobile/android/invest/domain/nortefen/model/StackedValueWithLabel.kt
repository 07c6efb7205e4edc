/*
 * Widget model with an id, a value and a label; its type defaults to "stackedValueWithLabel" and
 * is returned by widgetType.
 */
package com.bralatro.mobile.android.invest.domain.nortefen.model

import com.squareup.moshi.JsonClass
import app.nortefen.model.WidgetIdentity

@JsonClass(generateAdapter = true)
data class StackedValueWithLabel(
    override val id: String,
    override val type: String = "stackedValueWithLabel",
    val value: String,
    val label: String,
) : WidgetIdentity {

    fun widgetType(): String {
        return type
    }
}
