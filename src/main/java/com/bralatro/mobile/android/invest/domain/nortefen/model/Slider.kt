/*
 * Describes a slider widget by name, a range from start to end, a default position and optional
 * display text and decimal count; withName returns a renamed copy and leaves the original
 * unchanged.
 */
package com.bralatro.mobile.android.invest.domain.nortefen.model

import com.squareup.moshi.JsonClass
import app.nortefen.model.RenamableWidget

@JsonClass(generateAdapter = true)
data class Slider(
    override val name: String,
    val start: Float,
    val end: Float,
    val default: Float,
    val header: String?,
    val title: String?,
    val numberOfDecimals: Int?,
    val suffix: String?
) : RenamableWidget {
    override fun withName(name: String) : RenamableWidget {
        return this.copy(name = name)
    }

    companion object {
        private val EMPTY = Slider("", 0.0f, 0.0f, 0.0f, null, null, null, null)
    }
}
