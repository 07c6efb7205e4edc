/*
 * Describes a stack of widget elements; its defaults let JSON omit id, type, direction (vertical)
 * and spacing (8), while elements must be given.
 */
package com.bralatro.mobile.android.invest.domain.nortefen.model

import kotlin.collections.List
import com.squareup.moshi.JsonClass
import app.nortefen.model.Orientation
import app.nortefen.model.WidgetIdentity
import app.nortefen.model.WidgetSection

@JsonClass(generateAdapter = true)
data class Stack(
    override val id: String = "",
    override val type: String = "stack",
    val stackDirection: Orientation = Orientation.VERTICAL,
    val spacing: Int = 8,
    val elements: List<WidgetIdentity>,
    val scrollable: Boolean?,
    val color: String?,
    val padding: Padding?,
    val cornerRadius: WidgetSection?,
) : WidgetIdentity {
    /**
     * Returns type, so it is "stack" unless the JSON gives another type.
     */
    val label: String
        get() = type
}
