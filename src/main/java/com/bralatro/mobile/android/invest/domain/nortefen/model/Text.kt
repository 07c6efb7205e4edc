/*
 * Text widget model. When type is absent from the JSON it defaults to "text", and label returns
 * type.
 */
package com.bralatro.mobile.android.invest.domain.nortefen.model

import com.squareup.moshi.JsonClass
import app.nortefen.model.WidgetIdentity

@JsonClass(generateAdapter = true)
data class Text(
    override val id: String,
    override val type: String = "text",
    val value: String
): WidgetIdentity {
    val label: String
        get() = type
}
