/*
 * Describes a date picker with a required name, maximum and minimum dates and style, plus an
 * optional default date, all kept as strings. withName produces a renamed copy.
 */
package com.bralatro.mobile.android.invest.domain.nortefen.model

import com.squareup.moshi.JsonClass
import app.nortefen.model.RenamableWidget

@JsonClass(generateAdapter = true)
data class DatePicker(
    override val name: String,
    val maximumDate: String,
    val minimumDate: String,
    val defaultDate: String?,
    val style: String
) : RenamableWidget {

    /**
     * Builds a new instance in which only the name changes and every other field is carried over.
     */
    override fun withName(newName: String): RenamableWidget {
        return DatePicker(
            name = newName,
            maximumDate = maximumDate,
            minimumDate = minimumDate,
            defaultDate = defaultDate,
            style = style
        )
    }
}
