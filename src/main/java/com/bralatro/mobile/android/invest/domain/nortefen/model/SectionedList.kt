/*
 * Models a sectioned list widget: an ordered list of sections, each with an optional title and
 * rows of value and label strings. Moshi adapters are generated for all three classes, and both id
 * and type default to "sectionedList".
 */
package com.bralatro.mobile.android.invest.domain.nortefen.model

import kotlin.collections.List
import com.squareup.moshi.JsonClass
import app.nortefen.model.WidgetIdentity

@JsonClass(generateAdapter = true)
data class SectionedList(
    override val id: String = "sectionedList",
    override val type: String = "sectionedList",
    val sections: List<Section>
) : WidgetIdentity {
    fun getLabel(): String = type

    @JsonClass(generateAdapter = true)
    data class Row(
        val value: String,
        val label: String,
    )

    @JsonClass(generateAdapter = true)
    data class Section(
        val title: String? = null,
        val rows: List<Row>,
    )
}
